/*
 * Holds the suspension state of TypedHolder.prefetch, including the boolean field Z$0. On resume
 * it saves the outcome, flags the label and calls prefetch again, passing this frame.
 */
package app.api;

import app.core2.TypedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BooleanFlowContinuation extends ContinuationImpl {
   public boolean Z$0;
   public int label;
   public Object result;
   public final TypedHolder owner;

   public BooleanFlowContinuation(TypedHolder owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.prefetch(null, false, this);
   }
}
