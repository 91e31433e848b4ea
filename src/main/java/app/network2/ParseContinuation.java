/*
 * Resumption frame for l1_2.j: it stores the resumed value, sets the sign bit of label and calls j
 * with null and itself.
 */
package app.network2;

import androidx.datastore.preferences.protobuf.l1_2;

import kotlin.coroutines.Continuation;

public final class ParseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;

   public ParseContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return l1_2.j(null, this);
   }
}
