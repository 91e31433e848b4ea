package app.model;

public final class BorderSerializers {
   /**
    * Always hands back the shared CallerIdentityBlindSignRequestSerializer.INSTANCE, never a new
    * object.
    */
   public final fn.a_2 serializer() {
      return CallerIdentityBlindSignRequestSerializer.INSTANCE;
   }
}
