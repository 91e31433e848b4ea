/*
 * Its serializer() returns the shared ThemeColorSerializer instance on every call.
 */
package app.files.model;

public final class ThemeSerializersH {
   public final kotlinx.serialization.KSerializer serializer() {
      return ThemeColorSerializer.INSTANCE;
   }
}
