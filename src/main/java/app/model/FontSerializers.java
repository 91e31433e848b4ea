package app.model;

public final class FontSerializers {
   /**
    * Always returns the shared CallerIdentityBucketRequestSerializer.INSTANCE; no per-call
    * allocation.
    */
   public final fn.a_2 serializer() {
      return CallerIdentityBucketRequestSerializer.INSTANCE;
   }
}
