/*
 * Suspension frame for ViewModelScope.fetchSettings: the label marks where the method paused.
 * invokeSuspend saves the outcome before calling fetchSettings again with this frame to continue.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import messaging.scope.ViewModelScope;

public final class DeleteContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ViewModelScope owner;

   public DeleteContinuation(ViewModelScope owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchSettings(null, null, this);
   }
}
