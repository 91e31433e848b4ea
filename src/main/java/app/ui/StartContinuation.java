/*
 * Frame for StateHolder.sendApprovalAction with only a label and a result. Resuming calls
 * sendApprovalAction with two nulls and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import runtime.state.StateHolder;

public final class StartContinuation extends ContinuationImpl {
   public final StateHolder owner;
   public int resumeLabel;
   public java.lang.Object result;


   public StartContinuation(StateHolder owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // Sets the sign bit and keeps the low bits, so label 2 reads 0x80000002.
      this.resumeLabel |= Integer.MIN_VALUE;
      return this.owner.sendApprovalAction(null, null, this);
   }
}
