package app.model;

public final class SizeSerializers {
   /**
    * Always hands back the shared CallerIdentityRsaSerializer.INSTANCE; nothing is built per call.
    */
   public final fn.a_2 serializer() {
      return CallerIdentityRsaSerializer.INSTANCE;
   }
}
