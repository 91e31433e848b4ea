/*
 * Returns the GradientDirection serializer from its lazy holder, which creates it on first
 * request.
 */
package app.files.model;

public final class ThemeSerializersC {
   public final kotlinx.serialization.KSerializer serializer() {
      return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) GradientDirection.lazySerializer).getValue();
   }
}
