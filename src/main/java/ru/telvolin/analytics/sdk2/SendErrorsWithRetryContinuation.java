package ru.telvolin.analytics.sdk2;

@jj.e_2(
   c = "ru.telvolin.analytics.sdk2.emitter.controller.ErrorEmitterImpl",
   f = "ErrorEmitterImpl.kt",
   l = {164, 180},
   m = "sendErrorsWithRetry"
)
public final class SendErrorsWithRetryContinuation extends jj.c_2 {
   public ErrorEmitterImpl instance;
   // Retry delay kept across suspension. On resume the saved value counts, not the 0L passed
   // below.
   public long delayMs;
   public Object result;
   public int label;
   public final ErrorEmitterImpl owner;

   public SendErrorsWithRetryContinuation(ErrorEmitterImpl owner, jj.c_2 completion) {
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
