/*
 * Its serializer() returns the shared PlatformFileSerializer instance on every call.
 */
package app.files.model;

public final class ThemeSerializersF {
   public final kotlinx.serialization.KSerializer serializer() {
      return PlatformFileSerializer.INSTANCE;
   }
}
