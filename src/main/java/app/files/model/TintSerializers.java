package app.files.model;

public final class TintSerializers {
   /**
    * Always returns the single BadgeModelSerializer.INSTANCE, shared across every call.
    */
   public final fn.a_2 serializer() {
      return BadgeModelSerializer.INSTANCE;
   }
}
