package app.model;

public final class PaddingSerializers {
   /**
    * Always returns the shared CallerIdentityConfigSerializer.INSTANCE, never a fresh serializer.
    */
   public final fn.a_2 serializer() {
      return CallerIdentityConfigSerializer.INSTANCE;
   }
}
