/*
 * Frame for QrCodeDetector.updateStableCodes that keeps a Mutex between suspensions. Resuming
 * calls updateStableCodes with only this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends ContinuationImpl {
   public final QrCodeDetector owner;
   public Mutex mutex;
   public int resumeLabel;
   public java.lang.Object result;

   public MutexContinuation(QrCodeDetector owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // ORs in Integer.MIN_VALUE, so label 1 becomes 0x80000001 and the low bits stay intact.
      this.resumeLabel |= Integer.MIN_VALUE;
      return this.owner.updateStableCodes(this);
   }
}
