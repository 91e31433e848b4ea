/*
 * Holds the state of a suspended fetchIpV4V6 call on the pure auto-data cache repository. When the
 * awaited work completes, invokeSuspend stores the outcome and re-enters the static fetchIpV4V6
 * with this object, which resumes where it paused.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.PureAutoDataCacheRepositoryImpl",
   f = "PureAutoDataCacheRepositoryImpl.kt",
   l = {155},
   m = "fetchIpV4V6"
)
public final class FetchIpV4V6Continuation extends ContinuationImpl {
   // Saves the repository across the suspension, so the resumed call can read it here.
   public PureAutoDataCacheRepositoryImpl spilledRepository;
   public Object result;
   public int label;
   public final PureAutoDataCacheRepositoryImpl repository;

   public FetchIpV4V6Continuation(PureAutoDataCacheRepositoryImpl repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this object as already started, so fetchIpV4V6 resumes from the saved
      // label instead of wrapping it in a new continuation.
      this.label |= Integer.MIN_VALUE;
      return PureAutoDataCacheRepositoryImpl.fetchIpV4V6(this.repository, this);
   }
}
