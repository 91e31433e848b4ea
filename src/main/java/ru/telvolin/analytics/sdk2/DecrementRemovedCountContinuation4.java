/*
 * Holds the suspended state of SessionWithRemovedEventInMemory.decrementRemovedCount so the call
 * can resume where it stopped. The instance, list and mutex fields keep values across a
 * suspension, and result receives the value the coroutine resumes with. invokeSuspend re-enters
 * decrementRemovedCount with this object.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.session.data.dao.SessionWithRemovedEventInMemory",
   f = "SessionWithRemovedEventInMemory.kt",
   l = 179,
   m = "decrementRemovedCount"
)
public final class DecrementRemovedCountContinuation4 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public SessionWithRemovedEventInMemory instance;
   public List list;
   public Mutex mutex;
   public Object result;
   public int label;
   public final SessionWithRemovedEventInMemory owner;

   public DecrementRemovedCountContinuation4(SessionWithRemovedEventInMemory owner, kotlin.coroutines.Continuation completion) {
	   super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resumption rather than a fresh call of decrementRemovedCount.
      this.label |= Integer.MIN_VALUE;
      return this.owner.decrementRemovedCount((ArrayList) null, (Continuation) this);
   }
}
