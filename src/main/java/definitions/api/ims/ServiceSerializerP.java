package definitions.api.ims;

public final class ServiceSerializerP {
   /**
    * Unlike its siblings, this reads the value held by Api's delegate.
    */
   public final fn.a_2 serializer() {
      // The serializer is created lazily.
      return (fn.a_2) ((dj.i_2) Api.parent_serializer$delegate).getValue();
   }
}
