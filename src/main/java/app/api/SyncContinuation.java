package app.api;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ApiClient2 owner;

   public SyncContinuation(ApiClient2 owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      this.result = outcome;
      // The sign bit tells generateSmartHint that this is a resume of this frame, not a new call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.generateSmartHint((String)null, this);
   }
}
