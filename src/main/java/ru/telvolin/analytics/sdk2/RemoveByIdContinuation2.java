package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Keeps the state of removeById across its single suspension point.
 */
@DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.session.repository.SessionsWithRemovedEventsRepositoryImpl",
   f = "SessionsWithRemovedEventsRepositoryImpl.kt",
   l = {94},
   m = "removeById"
)
public final class RemoveByIdContinuation2 extends ContinuationImpl {
   public Object result;
   public int label;
   public final SessionsWithRemovedEventsRepositoryImpl repository;

   public RemoveByIdContinuation2(SessionsWithRemovedEventsRepositoryImpl repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resumption.
      this.label |= Integer.MIN_VALUE;
      // Re-enters with a null id argument and this continuation.
      return this.repository.removeById(null, this);
   }
}
