/*
 * Keeps the suspended state of ContextDataCache.fetchDiskFree: instance holds the saved receiver,
 * result receives the resumed value, and label records the resume point. invokeSuspend stores the
 * result and calls fetchDiskFree again with this object. It returns whatever that call returns,
 * including a suspension marker.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl",
   f = "ContextAutoDataCacheRepositoryImpl.kt",
   l = 379,
   m = "fetchDiskFree"
)
public final class FetchDiskFreeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ContextDataCache instance;
   public Object result;
   public int label;
   public final ContextDataCache owner;

   public FetchDiskFreeContinuation(ContextDataCache owner, Continuation completion) {
	   super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The sign bit set above makes fetchDiskFree resume from this object instead of starting
      // over.
      return this.owner.fetchDiskFree(this);
   }
}
