package app.files.model;

public final class ThemeSerializersD {
   public final fn.a_2 serializer() {
      // Reads ThemePaintType.lazySerializer through getValue each call; the casts must match that
      // field's type.
      return (fn.a_2) ((dj.i_2) ThemePaintType.lazySerializer).getValue();
   }
}
