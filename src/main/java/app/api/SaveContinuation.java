/*
 * Suspension frame for TypedHolder.searchAsync. The sign bit OR-ed into label on resume lets
 * searchAsync tell a continuation from a first call, and the outcome waits in result.
 */
package app.api;

import app.core2.TypedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final TypedHolder owner;

   public SaveContinuation(TypedHolder owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.searchAsync(null, null, this);
   }
}
