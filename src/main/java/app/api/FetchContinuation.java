/*
 * Carries the paused state of ViewModelScope.fetchDecodedString. When resumed, it keeps the
 * outcome in result, marks the label and calls fetchDecodedString again with itself as the
 * continuation.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import messaging.scope.ViewModelScope;

public final class FetchContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ViewModelScope owner;

   public FetchContinuation(ViewModelScope owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchDecodedString(null, this);
   }
}
