/*
 * Holds the state of a suspended getAppInstallationId call on the context auto-data repository.
 * When the awaited work completes, invokeSuspend stores its result and re-enters
 * getAppInstallationId with this object to continue.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataRepositoryImpl",
   f = "ContextAutoDataRepositoryImpl.kt",
   l = {139},
   m = "getAppInstallationId"
)
public final class GetAppInstallationIdContinuation extends ContinuationImpl {
   // The awaited value, read by getAppInstallationId after re-entry.
   public Object result;
   public int label;
   public final ContextAutoDataRepositoryImpl repository;

   public GetAppInstallationIdContinuation(ContextAutoDataRepositoryImpl repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells the method this continuation is resuming, so it does not start fresh.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getAppInstallationId(this);
   }
}
