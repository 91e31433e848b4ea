/*
 * Frame for PushRepository.getSummary that holds only a label and a result. Resuming calls
 * getSummary with a null argument and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
   public final PushRepository owner;
   public int resumeLabel;
   public java.lang.Object result;


   public ListContinuation(PushRepository owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // The label keeps its step in the low bits.
      this.resumeLabel |= Integer.MIN_VALUE;
      return this.owner.getSummary(null, this);
   }
}
