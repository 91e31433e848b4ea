/*
 * Its serializer() returns the shared ThemeGradientSerializer instance on every call.
 */
package app.files.model;

public final class ThemeSerializersI {
   public final kotlinx.serialization.KSerializer serializer() {
      return ThemeGradientSerializer.INSTANCE;
   }
}
