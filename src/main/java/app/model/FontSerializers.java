/*
 * Its serializer() returns the shared CallerIdentityBucketRequestSerializer instance on every
 * call.
 */
package app.model;

public final class FontSerializers {
   public final kotlinx.serialization.KSerializer serializer() {
      return CallerIdentityBucketRequestSerializer.INSTANCE;
   }
}
