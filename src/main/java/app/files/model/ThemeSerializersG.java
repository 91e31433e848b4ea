/*
 * Its serializer() returns the shared ServiceDeskBlueprintFileModelSerializer instance on every
 * call.
 */
package app.files.model;

public final class ThemeSerializersG {
   public final kotlinx.serialization.KSerializer serializer() {
      return ServiceDeskBlueprintFileModelSerializer.INSTANCE;
   }
}
