/*
 * Packs two navigation actions for the entity view model into one suspend lambda, picked by index.
 * Index 0 caches the current entity detail and opens its description route; any other index opens
 * the works-progress route. Each run passes through create, which copies the lambda and stores the
 * ServiceLocator argument in result. Then invokeSuspend reads that locator back and navigates by
 * the model's entityId.
 */
package app.obnevex;

import analysis.NavigationRoute;

import app.ui.CacheLevel;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;

import unnamed.ServiceLocator;

import unnamed.ObneVexDetailModel;

import viewmodels.obneVex.ObneVexEntityViewModel;

public final class ObneVexEntitySyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ObneVexEntityViewModel model;
   public Object result;
   /**
    * Selects the branch in create, invoke and invokeSuspend. 0 is the description action, and
    * every other value acts as the progress action.
    */
   public final int index;

   public ObneVexEntitySyncContinuation(ObneVexEntityViewModel model, Continuation continuation, int index) {
      super(2, continuation);
      this.index = index;
      this.model = model;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each call gets its own instance holding that call's locator in result. Any non-zero index
      // becomes 1 in the copy.
      switch(this.index) {
         case 0:
            ObneVexEntitySyncContinuation descriptionLambda = new ObneVexEntitySyncContinuation(this.model, continuation, 0);
            descriptionLambda.result = value;
            return descriptionLambda;
         default:
            ObneVexEntitySyncContinuation progressLambda = new ObneVexEntitySyncContinuation(this.model, continuation, 1);
            progressLambda.result = value;
            return progressLambda;
      }
   }

   @Override
   public final Object invoke(Object locator, Object continuation) {
      switch(this.index) {
         case 0:
            ((ObneVexEntitySyncContinuation)this.create((ServiceLocator)locator, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         default:
            ((ObneVexEntitySyncContinuation)this.create((ServiceLocator)locator, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
      }
   }

   @Override
   public final Object invokeSuspend(Object outcome) {
      switch(this.index) {
         case 0:
            CoroutineSingletons descriptionSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows when the resume outcome carries a failure, before any cache or navigation
            // work.
            ResultKt.throwOnFailure(outcome);
            ServiceLocator locator = (ServiceLocator)this.result;
            String id = this.model.entityId;
            ObneVexDetailModel detail = this.model.entityState.getValue();
            // The detail is cached only when the state holds one; navigation happens either way.
            // For entityId 42 the key becomes tech-block-entity-42, stored at the Short level.
            if (detail != null) {
               locator.getMemoryCache().putInLevel(StringsKt.replace("tech-block-entity-{ID}", "{ID}", id, false), detail, CacheLevel.Short);
            }

            locator.getNavigation().navigate(NavigationRoute.Companion.getTbDescriptionRoute().withId(id));
            return Unit.INSTANCE;
         default:
            CoroutineSingletons progressSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(outcome);
            ((ServiceLocator)this.result).getNavigation().navigate(NavigationRoute.Companion.getTbWorksProgressRoute().withId(this.model.entityId));
            return Unit.INSTANCE;
      }
   }
}
