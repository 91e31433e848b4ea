/*
 * Resumption frame for l1_2.i: it stores the resumed value, sets the sign bit of label and calls i
 * with null and itself.
 */
package app.network2;

import androidx.datastore.preferences.protobuf.l1_2;

import kotlin.coroutines.Continuation;

public final class ReceiveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;

   public ReceiveContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return l1_2.i(null, this);
   }
}
