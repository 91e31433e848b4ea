package app.api;

/**
 * Continuation for ApiClient2.getImsLocationEquipment. A resumed label of 3 reads as 0x80000003,
 * keeping the state number.
 */
public final class FetchImsLocationEquipmentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public FetchImsLocationEquipmentContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.getImsLocationEquipment((String)null, this);
   }
}
