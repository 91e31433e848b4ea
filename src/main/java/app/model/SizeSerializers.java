/*
 * Its serializer() returns the shared CallerIdentityRsaSerializer instance on every call.
 */
package app.model;

public final class SizeSerializers {
   public final kotlinx.serialization.KSerializer serializer() {
      return CallerIdentityRsaSerializer.INSTANCE;
   }
}
