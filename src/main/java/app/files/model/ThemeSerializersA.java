package app.files.model;

public final class ThemeSerializersA {
   public final fn.a_2 serializer() {
      // Always returns the shared ThemeImageUrlSerializer.INSTANCE, never a new serializer.
      return ThemeImageUrlSerializer.INSTANCE;
   }
}
