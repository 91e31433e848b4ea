/*
 * Keeps the paused state of ApiClient2.getSmartChangeApprovalProgress. invokeSuspend records the
 * outcome and re-enters that method with this frame, so it resumes at its stored label.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ApiClient2 owner;

   public ClearContinuation(ApiClient2 owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.getSmartChangeApprovalProgress(null, this);
   }
}
