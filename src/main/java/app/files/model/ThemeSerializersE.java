/*
 * Its serializer() returns the shared WebViewCallbackDataSerializer instance on every call.
 */
package app.files.model;

public final class ThemeSerializersE {
   public final kotlinx.serialization.KSerializer serializer() {
      return WebViewCallbackDataSerializer.INSTANCE;
   }
}
