/*
 * Suspension frame for the holder's fetchResponse. On resume it stores the value and calls
 * fetchResponse again, passing itself.
 */
package app.network2;

import app.api.TaggedHolder;

public final class CompleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final TaggedHolder holder;

   public CompleteContinuation(TaggedHolder holder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.holder = holder;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // The sign bit is the flag the callee checks to recognise a resumption of this frame, not a
      // fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.holder.fetchResponse(this);
   }
}
