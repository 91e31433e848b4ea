package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

@jj.e_2(
   c = "ru.telvolin.analytics.sdk2.remoteconfig.repository.ExperimentVariantsRepositoryImpl$getActiveVariants$2",
   f = "ExperimentVariantsRepositoryImpl.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ActiveVariantsFetcher extends jj.i_2 implements sj.n_2 {
   // Receiver scope, set by create before invokeSuspend runs.
   public Object scope;
   public final ExperimentVariantsRepositoryImpl repository;
   public final String experimentId;

   // Coroutine body that reads the stored variants of one experiment. It makes no suspending call,
   // so it finishes in a single pass.
   public ActiveVariantsFetcher(ExperimentVariantsRepositoryImpl repository, String experimentId, Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
      this.experimentId = experimentId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each invocation gets a fresh instance with the same repository and id, so concurrent runs
      // never share the scope field.
      ActiveVariantsFetcher fetcher = new ActiveVariantsFetcher(this.repository, this.experimentId, completion);
      fetcher.scope = value;
      return fetcher;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ActiveVariantsFetcher)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(dj.c0_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ij.a_2 suspended = ij.a_2.COROUTINE_SUSPENDED;
      ck.r3_2.p0(result);
      CoroutineScope coroutineScope = (CoroutineScope) this.scope;
      ExperimentVariantsRepositoryImpl repository = this.repository;
      String experimentId = this.experimentId;
      Object outcome;
      try {
         // A missing entity is not a failure; only a thrown error leads to null.
         ExperimentVariantsEntity entity = repository.variantsStore.getByExperimentId(experimentId);
         if (entity != null) {
            outcome = new ActiveVariants(entity.variants);
         } else {
            outcome = new ActiveVariants(ej.z_2.a);
         }
      } catch (Throwable e) {
         outcome = ck.r3_2.g(e);
      }

      // A failed lookup yields null instead of the failure
      if (outcome instanceof dj.n_2) {
    	  outcome = null;
      }

      return outcome;
   }
}
