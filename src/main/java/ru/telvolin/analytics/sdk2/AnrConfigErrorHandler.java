/*
 * Logs a failure of the ANR watchdog's config subscription and then completes normally. As a
 * three-argument suspend lambda it receives a flow collector, the thrown error and a continuation.
 * It copies the error into a fresh instance and runs that instance at once.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import ru.telvolin.analytics.sdk2.logger.Logger;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.tracker.TrackerControllerImpl$tryEnableAnrWatchDog$3",
   f = "TrackerControllerImpl.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AnrConfigErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   // Set by invoke just before invokeSuspend reads it, so each run logs the error it was created
   // for.
   public Throwable error;

   public AnrConfigErrorHandler(Continuation continuation) {
      super(3, continuation);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      FlowCollector collector = (FlowCollector) first;
      Throwable throwable = (Throwable) second;
      Continuation continuation = (Continuation) third;
      // The collector argument is dropped, so nothing is emitted downstream after the error.
      AnrConfigErrorHandler handler = new AnrConfigErrorHandler(continuation);
      handler.error = throwable;
      return handler.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows only if the resume value is a failed Result; invoke always passes Unit, so this
      // never throws here.
      ResultKt.throwOnFailure(value);
      Logger.e("MA_ANR_WATCHDOG", "Error on ANR config subscription", this.error);
      return Unit.INSTANCE;
   }
}
