package app.files.model;

public final class ThemeSerializersF {
   public final fn.a_2 serializer() {
      // Always hands back the single PlatformFileSerializer.INSTANCE, never a new object.
      return PlatformFileSerializer.INSTANCE;
   }
}
