/*
 * Its serializer() returns the shared CallerIdentityBlindSignResponseSerializer instance on every
 * call.
 */
package app.model;

public final class ColorSerializers {
   public final kotlinx.serialization.KSerializer serializer() {
      return CallerIdentityBlindSignResponseSerializer.INSTANCE;
   }
}
