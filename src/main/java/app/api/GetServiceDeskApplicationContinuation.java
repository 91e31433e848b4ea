/*
 * Carries result and label for ApiClient2.getServiceDeskApplication, the single-item call;
 * invokeSuspend saves the resumed value and re-enters it with a null String and this object as
 * continuation.
 */
package app.api;

public final class GetServiceDeskApplicationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public GetServiceDeskApplicationContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.getServiceDeskApplication((String)null, this);
   }
}
