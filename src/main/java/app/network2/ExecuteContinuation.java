/*
 * Saves the index, count, request and session of the holder's awaitResponse across suspension. On
 * resume it records the value, sets the sign bit of label and calls awaitResponse again with
 * itself.
 */
package app.network2;

import kotlin.coroutines.Continuation;

import app.api.TaggedHolder;

public final class ExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public int index;
   public int count;
   public ch.e_2 request;
   public HttpResponseBase session;
   public final TaggedHolder holder;

   public ExecuteContinuation(TaggedHolder holder, Continuation completion) {
      super(completion);
      this.holder = holder;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return this.holder.awaitResponse(this);
   }
}
