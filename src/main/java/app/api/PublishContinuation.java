/*
 * Holds the paused state of ApiClient2.getSmartEntity. On resume the outcome goes into result, and
 * getSmartEntity is called again with this frame so it continues at the stored label.
 */
package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ApiClient2 owner;

   public PublishContinuation(ApiClient2 owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      this.label |= Integer.MIN_VALUE;
      return this.owner.getSmartEntity(null, this);
   }
}
