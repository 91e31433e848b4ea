/*
 * Keeps a CompletableJob across suspension of the holder's completeRequest. On resume it saves the
 * value, sets the sign bit of label and calls completeRequest with two nulls and itself.
 */
package app.network2;

import kotlinx.coroutines.CompletableJob;

import app.api.TaggedHolder;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object data;
   public int label;
   public CompletableJob job;
   public final TaggedHolder holder;

   public ProcessContinuation(TaggedHolder holder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.holder = holder;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.data = value;
      this.label |= Integer.MIN_VALUE;
      return this.holder.completeRequest(null, null, this);
   }
}
