package app.api;

/**
 * Continuation for ApiClient2.getFirefightingProducts. savedFlag is an extra boolean slot, and
 * re-entry passes null and false.
 */
public final class FetchFirefightingProductsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public boolean savedFlag;
   public Object result;
   public int label;
   public final ApiClient2 client;

   public FetchFirefightingProductsContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.getFirefightingProducts((form.FormSearchableRequest)null, false, this);
   }
}
