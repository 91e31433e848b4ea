/*
 * Its serializer() returns the shared BadgeModelSerializer instance on every call.
 */
package app.files.model;

public final class TintSerializers {
   public final kotlinx.serialization.KSerializer serializer() {
      return BadgeModelSerializer.INSTANCE;
   }
}
