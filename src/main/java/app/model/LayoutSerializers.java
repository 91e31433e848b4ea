package app.model;

public final class LayoutSerializers {
   /**
    * Always hands back the single CallerIdentityBucketResponseSerializer.INSTANCE.
    */
   public final fn.a_2 serializer() {
      return CallerIdentityBucketResponseSerializer.INSTANCE;
   }
}
