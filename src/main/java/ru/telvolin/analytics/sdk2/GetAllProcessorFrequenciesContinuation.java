/*
 * Holds the state of a suspended getAllCurrentProcessorFrequencies call on the pure auto-data
 * cache repository. It carries a mutex and one saved value across suspensions, then re-enters the
 * method through invokeSuspend.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.PureAutoDataCacheRepositoryImpl",
   f = "PureAutoDataCacheRepositoryImpl.kt",
   l = {170, 98},
   m = "getAllCurrentProcessorFrequencies"
)
public final class GetAllProcessorFrequenciesContinuation extends ContinuationImpl {
   // A local value saved while the call is suspended and restored on resumption.
   public Object spilledValue;
   // Mutex kept across a suspension so the resumed call still holds a reference to the same lock.
   public Mutex mutex;
   public Object result;
   public int label;
   public final PureAutoDataCacheRepositoryImpl repository;

   public GetAllProcessorFrequenciesContinuation(PureAutoDataCacheRepositoryImpl repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit signals a resumption, so the method continues from its saved label and does
      // not start over.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getAllCurrentProcessorFrequencies(this);
   }
}
