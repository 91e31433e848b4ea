/*
 * Its serializer() returns the shared CallerIdentityBlindSignRequestSerializer instance on every
 * call.
 */
package app.model;

public final class BorderSerializers {
   public final kotlinx.serialization.KSerializer serializer() {
      return CallerIdentityBlindSignRequestSerializer.INSTANCE;
   }
}
