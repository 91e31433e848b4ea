package app.api;

/**
 * Continuation for ApiClient2.downloadChannel. Setting the sign bit leaves the state number in
 * label's low bits.
 */
public final class FetchByteChannelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public FetchByteChannelContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.downloadChannel((String)null, this);
   }
}
