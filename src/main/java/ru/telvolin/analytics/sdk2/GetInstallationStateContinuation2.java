/*
 * Holds the state of a suspended getInstallationState call on the context auto-data repository.
 * invokeSuspend stores each awaited outcome and hands this object back so the method carries on
 * from where it paused.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataRepositoryImpl",
   f = "ContextAutoDataRepositoryImpl.kt",
   l = {110, 115, 126},
   m = "getInstallationState"
)
public final class GetInstallationStateContinuation2 extends ContinuationImpl {
   // Repository reference saved across suspensions for the resumed call.
   public ContextAutoDataRepositoryImpl spilledRepository;
   public Object result;
   public int label;
   public final ContextAutoDataRepositoryImpl repository;

   public GetInstallationStateContinuation2(ContextAutoDataRepositoryImpl repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Signals that this continuation is resuming, so getInstallationState continues from its
      // label rather than starting over.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getInstallationState(this);
   }
}
