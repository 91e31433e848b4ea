/*
 * Suspension frame for ViewModelScope.fetchFormField. invokeSuspend keeps the awaited outcome in
 * result and re-enters fetchFormField with this frame, which resumes at the point its label
 * records.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import messaging.scope.ViewModelScope;

public final class UpdateContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ViewModelScope owner;

   public UpdateContinuation(ViewModelScope owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchFormField(null, this);
   }
}
