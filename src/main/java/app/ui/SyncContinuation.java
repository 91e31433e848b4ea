/*
 * Frame for QrCodeDetector.detectCode that keeps a ServiceLocator and a scanner CodeResult across
 * suspensions. Resuming calls the static access$ bridge with two nulls and this frame.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import scanner.CodeResult;
import unnamed.ServiceLocator;

public final class SyncContinuation extends ContinuationImpl {
   public ServiceLocator lock;
   public CodeResult client;
   public int resumeLabel;
   public java.lang.Object result;


   /**
    * There is no owner field because detectCode is reached statically.
    */
   public SyncContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      this.resumeLabel |= Integer.MIN_VALUE;
      return QrCodeDetector.access$detectCode(null, null, this);
   }
}
