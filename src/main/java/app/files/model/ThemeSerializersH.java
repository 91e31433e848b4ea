package app.files.model;

public final class ThemeSerializersH {
   public final fn.a_2 serializer() {
      // Always hands back the single ThemeColorSerializer.INSTANCE shared by callers.
      return ThemeColorSerializer.INSTANCE;
   }
}
