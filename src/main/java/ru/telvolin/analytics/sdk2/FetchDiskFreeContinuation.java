package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl",
   f = "ContextAutoDataCacheRepositoryImpl.kt",
   l = 379,
   m = "fetchDiskFree"
)
public final class FetchDiskFreeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ContextAutoDataCacheRepositoryImpl instance;
   public Object result;
   public int label;
   public final ContextAutoDataCacheRepositoryImpl owner;

   public FetchDiskFreeContinuation(ContextAutoDataCacheRepositoryImpl owner, Continuation completion) {
	   super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // fetchDiskFree is static, so the owner is passed explicitly. The sign bit set above makes
      // it resume from this object instead of starting over.
      return ContextAutoDataCacheRepositoryImpl.fetchDiskFree(this.owner, this);
   }
}
