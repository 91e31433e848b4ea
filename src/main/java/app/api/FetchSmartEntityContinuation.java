/*
 * Carries result and label for ApiClient2.fetchSmartEntity; invokeSuspend stores the resumed
 * value, then re-enters fetchSmartEntity with a null jalnefen.SmartRequest and this object as its
 * continuation.
 */
package app.api;

public final class FetchSmartEntityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public FetchSmartEntityContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.fetchSmartEntity((jalnefen.SmartRequest)null, this);
   }
}
