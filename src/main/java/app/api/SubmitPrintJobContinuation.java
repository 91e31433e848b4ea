/*
 * Carries result and label for ApiClient2.submitPrintJob; invokeSuspend stores the resumed value,
 * sets label's sign bit, and re-enters submitPrintJob with a null, a null String and this object.
 */
package app.api;

public final class SubmitPrintJobContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public SubmitPrintJobContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.submitPrintJob(null, (String)null, this);
   }
}
