package app.model;

public final class AlignmentSerializers {
   /**
    * Always returns the single CallerIdentitySerializer.INSTANCE; nothing is built per call.
    */
   public final fn.a_2 serializer() {
      return CallerIdentitySerializer.INSTANCE;
   }
}
