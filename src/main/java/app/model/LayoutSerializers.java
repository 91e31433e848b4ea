/*
 * Its serializer() returns the shared CallerIdentityBucketResponseSerializer instance on every
 * call.
 */
package app.model;

public final class LayoutSerializers {
   public final kotlinx.serialization.KSerializer serializer() {
      return CallerIdentityBucketResponseSerializer.INSTANCE;
   }
}
