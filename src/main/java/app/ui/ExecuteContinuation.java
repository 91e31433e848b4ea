/*
 * Frame for AppViewModel.restorePending that saves a ServiceLocator session across suspensions.
 * invokeSuspend routes back through the access$ bridge with this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import unnamed.ServiceLocator;

public final class ExecuteContinuation extends ContinuationImpl {
   public final AppViewModel owner;
   public int resumeLabel;
   public ServiceLocator session;
   public java.lang.Object result;


   public ExecuteContinuation(AppViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      // Saves the resumed value before restorePending is re-entered.
      this.result = result;
      this.resumeLabel |= Integer.MIN_VALUE;
      return AppViewModel.access$restorePending(this.owner, null, this);
   }
}
