package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl",
   f = "ContextAutoDataCacheRepositoryImpl.kt",
   l = {282},
   m = "fetchObfuscation"
)
public final class FetchObfuscationContinuation extends ContinuationImpl {
   // Cache reference saved across the suspension for the resumed call.
   public ContextDataCache spilledRepository;
   public Object result;
   public int label;
   public final ContextDataCache repository;

   public FetchObfuscationContinuation(ContextDataCache repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchIsObfuscated(this);
   }
}
