package app.files.model;

public final class ThemeSerializersI {
   public final fn.a_2 serializer() {
      // Always returns the shared ThemeGradientSerializer.INSTANCE; no per-call allocation.
      return ThemeGradientSerializer.INSTANCE;
   }
}
