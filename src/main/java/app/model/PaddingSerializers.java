/*
 * Its serializer() returns the shared CallerIdentityConfigSerializer instance on every call.
 */
package app.model;

public final class PaddingSerializers {
   public final kotlinx.serialization.KSerializer serializer() {
      return CallerIdentityConfigSerializer.INSTANCE;
   }
}
