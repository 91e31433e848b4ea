/*
 * Keeps result and label for a resumed ApiClient2.getConfiguration call and behaves the same as
 * GetConfigurationContinuation: invokeSuspend saves the value and re-enters getConfiguration with
 * this object only.
 */
package app.api;

public final class GetConfigurationAltContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public GetConfigurationAltContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.getConfiguration(this);
   }
}
