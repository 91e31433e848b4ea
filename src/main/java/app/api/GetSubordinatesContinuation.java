/*
 * Carries result and label for ApiClient2.getSubordinates; invokeSuspend stores the resumed value
 * and re-enters getSubordinates with two null Strings, two null Integers and this object, in that
 * order.
 */
package app.api;

public final class GetSubordinatesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final ApiClient2 client;

   public GetSubordinatesContinuation(ApiClient2 client, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.client = client;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.client.getSubordinates((String)null, (String)null, (Integer)null, (Integer)null, this);
   }
}
