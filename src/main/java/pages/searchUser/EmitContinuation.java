/*
 * Keeps the resumed value and label for OperatorCollector.emit; invokeSuspend saves the value,
 * sets label's sign bit, and calls emit on the stored collector again with null and this object.
 */
package pages.searchUser;

import app.chat.OperatorCollector;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends jj.c_2 {
   public Object result;
   public int label;
   public final OperatorCollector collector;

   public EmitContinuation(OperatorCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as resumed before re-entering the suspending method.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
