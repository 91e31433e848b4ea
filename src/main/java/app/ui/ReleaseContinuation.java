/*
 * Frame for AppViewModel.clearLocked, shaped like AcquireContinuation. A Mutex, a store reference
 * and a count survive suspensions, and resuming re-enters clearLocked through its access$ bridge.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ReleaseContinuation extends ContinuationImpl {
   public final AppViewModel owner;
   public Mutex mutex;
   public AppViewModel store;
   public int count;
   public int resumeLabel;
   public java.lang.Object result;


   public ReleaseContinuation(AppViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // Bit 31 flags resumption, so 1 becomes 0x80000001.
      this.resumeLabel |= Integer.MIN_VALUE;
      return AppViewModel.access$clearLocked(this.owner, this);
   }
}
