/*
 * Holds the state of a suspended getAppSetId call on the context auto-data repository. One value
 * is saved across suspensions, and invokeSuspend re-enters getAppSetId with this object after each
 * awaited step.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataRepositoryImpl",
   f = "ContextAutoDataRepositoryImpl.kt",
   l = {167, 171, 176},
   m = "getAppSetId"
)
public final class GetAppSetIdContinuation extends ContinuationImpl {
   // Local value kept while getAppSetId is suspended, restored when it resumes.
   public Object spilledValue;
   public Object result;
   public int label;
   public final ContextAutoDataRepositoryImpl repository;

   public GetAppSetIdContinuation(ContextAutoDataRepositoryImpl repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so getAppSetId continues from the saved label.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getAppSetId(this);
   }
}
