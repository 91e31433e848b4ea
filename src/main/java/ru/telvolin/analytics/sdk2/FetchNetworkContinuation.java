/*
 * Holds the state of a suspended fetchNetwork call on the context data cache. When its awaited
 * work finishes, invokeSuspend stores the result and calls fetchNetwork again with this object to
 * continue from the saved point.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl",
   f = "ContextAutoDataCacheRepositoryImpl.kt",
   l = {312},
   m = "fetchNetwork"
)
public final class FetchNetworkContinuation extends ContinuationImpl {
   // Copy of the cache saved across the suspension for the resumed call.
   public ContextDataCache spilledRepository;
   public Object result;
   public int label;
   public final ContextDataCache repository;

   public FetchNetworkContinuation(ContextDataCache repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit set, fetchNetwork knows this continuation is being resumed and continues
      // from its label instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchNetwork(this);
   }
}
