/*
 * Frame for QrCodeDetector.scanWithRetry that holds two Mutex references, a count and a mask
 * between suspensions. Resuming calls scanWithRetry with only this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class LockAcquireContinuation extends ContinuationImpl {
   public final QrCodeDetector owner;
   public Mutex first;
   public Mutex second;
   public int count;
   public int mask;
   public int resumeLabel;
   public java.lang.Object result;

   public LockAcquireContinuation(QrCodeDetector owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // mask and resumeLabel are separate ints, and only resumeLabel gets the sign bit here.
      this.resumeLabel |= Integer.MIN_VALUE;
      return this.owner.scanWithRetry(this);
   }
}
