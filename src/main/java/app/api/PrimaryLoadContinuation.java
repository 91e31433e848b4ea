/*
 * Suspension frame for TaggedHolder.fetchProductInfo, which takes no argument besides the
 * continuation. invokeSuspend records the outcome and re-enters fetchProductInfo with this frame.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrimaryLoadContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final TaggedHolder owner;

   public PrimaryLoadContinuation(TaggedHolder owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchProductInfo(this);
   }
}
