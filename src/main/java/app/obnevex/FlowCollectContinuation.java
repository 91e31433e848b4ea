/*
 * Suspension frame for OperatorCollector.emit, built on jj.ContinuationImpl and taking any
 * Continuation as completion. invokeSuspend records the outcome and re-enters emit with this frame
 * so it resumes at its label.
 */
package app.obnevex;

import app.chat.OperatorCollector;

import jj.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final OperatorCollector owner;

   public FlowCollectContinuation(OperatorCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
