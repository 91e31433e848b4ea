/*
 * Keeps the payload, failure cause, index, count, session and lambda of the holder's withRetry
 * across suspension. On resume it records the value, sets the sign bit of label and calls
 * withRetry with null and itself.
 */
package app.network2;

import app.api.TaggedHolder;

public final class TransformContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object payload;
   public Throwable cause;
   public Object result;
   public int label;
   public int index;
   public int count;
   public HttpResponseBase session;
   public jj.i_2 lambda;
   public final TaggedHolder holder;

   public TransformContinuation(TaggedHolder holder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.holder = holder;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return this.holder.withRetry(null, this);
   }
}
