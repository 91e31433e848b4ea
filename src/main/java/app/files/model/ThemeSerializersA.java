/*
 * Its serializer() returns the shared ThemeImageUrlSerializer instance on every call.
 */
package app.files.model;

public final class ThemeSerializersA {
   public final kotlinx.serialization.KSerializer serializer() {
      return ThemeImageUrlSerializer.INSTANCE;
   }
}
