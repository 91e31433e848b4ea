/*
 * Holds the resumed value and label for ApiClient2.fetchSearchableEntity; invokeSuspend overwrites
 * result with the value it receives and re-enters fetchSearchableEntity, passing a null
 * FormSearchableRequest followed by this object.
 */
package app.api;

public final class FetchSearchableEntityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public FetchSearchableEntityContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.fetchSearchableEntity((form.FormSearchableRequest)null, this);
   }
}
