/*
 * Frame for ServiceDeskRepository.readCachedValue that keeps a TypedHolder item and a name across
 * suspensions. Resuming calls readCachedValue with null and this frame.
 */
package app.ui;

import app.core2.TypedHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
   public TypedHolder item;
   public final ServiceDeskRepository owner;
   public String name;
   public int resumeLabel;
   public java.lang.Object result;


   public WriteContinuation(ServiceDeskRepository owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // Only the sign bit changes, and the low bits keep the step.
      this.resumeLabel |= Integer.MIN_VALUE;
      return this.owner.readCachedValue(null, this);
   }
}
