/*
 * Keeps the resumed value and label for ApiClient2.getUsers; invokeSuspend saves the value, sets
 * label's sign bit, and re-enters getUsers with a null List of String and this object.
 */
package app.api;

public final class GetUsersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public GetUsersContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.getUsers((java.util.List<String>)null, this);
   }
}
