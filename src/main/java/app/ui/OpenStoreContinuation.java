/*
 * Frame for VeltaLixBlockViewModel.checkRestartRequired with only a label and a result. Resuming
 * calls the static checkRestartRequired with the owner, null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenStoreContinuation extends ContinuationImpl {
   public final VeltaLixBlockViewModel owner;
   public int resumeLabel;
   public java.lang.Object result;


   public OpenStoreContinuation(VeltaLixBlockViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // Setting bit 31 marks a resume, e.g. 0 becomes 0x80000000.
      this.resumeLabel |= Integer.MIN_VALUE;
      return VeltaLixBlockViewModel.checkRestartRequired(this.owner, null, this);
   }
}
