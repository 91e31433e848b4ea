/*
 * Its serializer() returns the shared ThemePaintSerializer instance on every call.
 */
package app.files.model;

public final class ThemeSerializersB {
   public final kotlinx.serialization.KSerializer serializer() {
      return ThemePaintSerializer.INSTANCE;
   }
}
