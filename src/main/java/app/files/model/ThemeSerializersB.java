package app.files.model;

public final class ThemeSerializersB {
   public final fn.a_2 serializer() {
      // Always hands back the single ThemePaintSerializer.INSTANCE shared by callers.
      return ThemePaintSerializer.INSTANCE;
   }
}
