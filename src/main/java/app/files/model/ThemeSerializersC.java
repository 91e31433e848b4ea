package app.files.model;

public final class ThemeSerializersC {
   public final fn.a_2 serializer() {
      // Reads GradientDirection.lazySerializer through getValue on every call; the casts must
      // match that field's type.
      return (fn.a_2) ((dj.i_2) GradientDirection.lazySerializer).getValue();
   }
}
