/*
 * Its serializer() returns the shared CallerIdentityPirQueryRequestSerializer instance on every
 * call.
 */
package app.model;

public final class ShapeSerializers {
   public final kotlinx.serialization.KSerializer serializer() {
      return CallerIdentityPirQueryRequestSerializer.INSTANCE;
   }
}
