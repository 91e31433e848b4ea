/*
 * Carries result and label for ApiClient2.updateFavorites; invokeSuspend stores the resumed value,
 * sets label's top bit, and re-enters updateFavorites with a null ArrayList of String and this
 * object.
 */
package app.api;

public final class UpdateFavoritesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public UpdateFavoritesContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.updateFavorites((java.util.ArrayList<String>)null, this);
   }
}
