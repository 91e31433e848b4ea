package app.api;

/**
 * Continuation for ApiClient2.getImsLocations. result keeps only the latest resumed value.
 */
public final class FetchImsLocationsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public FetchImsLocationsContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.getImsLocations((form.FormSearchableRequest)null, this);
   }
}
