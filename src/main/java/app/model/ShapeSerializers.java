package app.model;

public final class ShapeSerializers {
   /**
    * Always returns the one CallerIdentityPirQueryRequestSerializer.INSTANCE shared by all
    * callers.
    */
   public final fn.a_2 serializer() {
      return CallerIdentityPirQueryRequestSerializer.INSTANCE;
   }
}
