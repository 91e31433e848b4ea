/*
 * Keeps one suspended HttpClient.execute call's step counter, last resumed value and client, so
 * each resume can re-enter execute with this same object.
 */
package app.core;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public final HttpClient owner;

   public SuspendContinuation(HttpClient owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set while the lower bits of label keep their step number, and execute then
      // runs again with a null first argument.
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
