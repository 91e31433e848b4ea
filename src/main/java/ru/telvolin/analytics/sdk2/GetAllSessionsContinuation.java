/*
 * Holds the state of a suspended getAll call on the sessions-with-removed-events repository.
 * invokeSuspend records the outcome of the awaited step and passes this object back to getAll to
 * finish.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.session.repository.SessionsWithRemovedEventsRepositoryImpl",
   f = "SessionsWithRemovedEventsRepositoryImpl.kt",
   l = {70},
   m = "getAll"
)
public final class GetAllSessionsContinuation extends ContinuationImpl {
   // Outcome of the awaited step, read by getAll once it is re-entered.
   public Object result;
   public int label;
   public final SessionsWithRemovedEventsRepositoryImpl repository;

   public GetAllSessionsContinuation(SessionsWithRemovedEventsRepositoryImpl repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks this object as started, so getAll continues from the label instead of wrapping it
      // anew.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getAll(this);
   }
}
