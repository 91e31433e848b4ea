/*
 * Returns the ThemePaintType serializer from its lazy holder, which creates it on first request.
 */
package app.files.model;

public final class ThemeSerializersD {
   public final kotlinx.serialization.KSerializer serializer() {
      return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) ThemePaintType.lazySerializer).getValue();
   }
}
