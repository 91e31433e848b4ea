/*
 * Second frame for OperatorCollector.emit, shaped like EmitContinuation with only a label and a
 * result. Resuming calls emit with a null value and this frame.
 */
package app.ui;

import app.chat.OperatorCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
   public final OperatorCollector owner;
   public int resumeLabel;
   public java.lang.Object result;


   public FlowEmitContinuation(OperatorCollector owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      // Keeps the value delivered on resume.
      this.result = result;
      this.resumeLabel |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
