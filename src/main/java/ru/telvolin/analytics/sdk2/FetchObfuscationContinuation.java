package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import coroutinejvm.ContinuationType;
import coroutinejvm.DebugMetadata;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl",
   f = "ContextAutoDataCacheRepositoryImpl.kt",
   l = {282},
   m = "fetchObfuscation"
)
public final class FetchObfuscationContinuation extends ContinuationType {
   public ContextAutoDataCacheRepositoryImpl spilledRepository;
   public Object result;
   public int label;
   public final ContextAutoDataCacheRepositoryImpl repository;

   public FetchObfuscationContinuation(ContextAutoDataCacheRepositoryImpl repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ContextAutoDataCacheRepositoryImpl.fetchObfuscation(this.repository, this);
   }
}
