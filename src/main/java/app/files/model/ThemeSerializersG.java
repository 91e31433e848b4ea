package app.files.model;

public final class ThemeSerializersG {
   public final fn.a_2 serializer() {
      // Always returns the shared ServiceDeskBlueprintFileModelSerializer.INSTANCE for every call.
      return ServiceDeskBlueprintFileModelSerializer.INSTANCE;
   }
}
