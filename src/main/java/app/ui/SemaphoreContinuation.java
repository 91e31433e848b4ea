/*
 * Frame for VisionTextHelper.acquireController that keeps a Semaphore across suspensions. Resuming
 * calls acquireController with only this frame.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Semaphore;
import mlkit.runtime.VisionTextHelper;

public final class SemaphoreContinuation extends ContinuationImpl {
   public Semaphore semaphore;
   public int resumeLabel;
   public java.lang.Object result;


   public SemaphoreContinuation(Continuation continuation) {
      // There is no owner field because the target is a static helper.
      super(continuation);
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // The sign bit flags resumption, e.g. 1 becomes 0x80000001.
      this.resumeLabel |= Integer.MIN_VALUE;
      BackStackJob worker = RouteService.worker;
      return VisionTextHelper.acquireController(this);
   }
}
