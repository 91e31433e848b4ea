/*
 * Holds the suspended state of ErrorEmitterImpl.sendErrorsWithRetry, which can suspend at two
 * points. delayMs keeps the delay value across suspensions and instance keeps the receiver.
 * invokeSuspend stores the resumed result, marks a resumption through label's sign bit, and
 * re-enters sendErrorsWithRetry with this object.
 */
package ru.telvolin.analytics.sdk2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.emitter.controller.ErrorEmitterImpl",
   f = "ErrorEmitterImpl.kt",
   l = {164, 180},
   m = "sendErrorsWithRetry"
)
public final class SendErrorsWithRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ErrorEmitterImpl instance;
   public long delayMs;
   public Object result;
   public int label;
   public final ErrorEmitterImpl owner;

   public SendErrorsWithRetryContinuation(ErrorEmitterImpl owner, kotlin.coroutines.Continuation completion) {
	   super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.sendErrorsWithRetry(0L, this);
   }
}
