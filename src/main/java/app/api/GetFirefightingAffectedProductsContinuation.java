/*
 * Carries result and label for ApiClient2.getFirefightingAffectedProducts; invokeSuspend stores
 * the resumed value and re-enters that method with a null String, a null FormSearchableRequest and
 * this object, in that order.
 */
package app.api;

public final class GetFirefightingAffectedProductsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public GetFirefightingAffectedProductsContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.getFirefightingAffectedProducts((String)null, (form.FormSearchableRequest)null, this);
   }
}
