package app.model;

public final class ColorSerializers {
   /**
    * Always returns the one CallerIdentityBlindSignResponseSerializer.INSTANCE shared by all
    * callers.
    */
   public final fn.a_2 serializer() {
      return CallerIdentityBlindSignResponseSerializer.INSTANCE;
   }
}
