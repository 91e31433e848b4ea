/*
 * Looks up the stored variants for one experiment inside a coroutine and returns them wrapped in
 * ActiveVariants. create copies the repository and experiment id into a fresh instance and stores
 * the coroutine scope on it. invoke builds that copy and immediately runs invokeSuspend on it.
 * invokeSuspend reads repository.variantsStore without suspending, so it returns a value directly.
 * A missing entry gives an empty variant list and any thrown error gives null, so callers see
 * either ActiveVariants or null.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.remoteconfig.repository.ExperimentVariantsRepositoryImpl$getActiveVariants$2",
   f = "ExperimentVariantsRepositoryImpl.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ActiveVariantsFetcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object scope;
   public final ExperimentVariantsRepositoryImpl repository;
   public final String experimentId;

   public ActiveVariantsFetcher(ExperimentVariantsRepositoryImpl repository, String experimentId, Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
      this.experimentId = experimentId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ActiveVariantsFetcher fetcher = new ActiveVariantsFetcher(this.repository, this.experimentId, completion);
      fetcher.scope = value;
      return fetcher;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each invocation runs on its own new copy from create, so repeated invocations never share
      // the scope field.
      return ((ActiveVariantsFetcher)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows at once if the coroutine was resumed with a failure, before any lookup happens.
      kotlin.ResultKt.throwOnFailure(result);
      CoroutineScope coroutineScope = (CoroutineScope) this.scope;
      ExperimentVariantsRepositoryImpl repository = this.repository;
      String experimentId = this.experimentId;
      Object outcome;
      try {
         ExperimentVariantsEntity entity = repository.variantsStore.getByExperimentId(experimentId);
         // No stored entity for this id is not treated as an error: it yields ActiveVariants with
         // an empty list.
         if (entity != null) {
            outcome = new ActiveVariants(entity.variants);
         } else {
            outcome = new ActiveVariants(kotlin.collections.CollectionsKt.emptyList());
         }
      } catch (Throwable e) {
         outcome = kotlin.ResultKt.createFailure(e);
      }

      // A failed lookup yields null instead of the failure
      if (outcome instanceof kotlin.Result.Failure) {
    	  outcome = null;
      }

      return outcome;
   }
}
