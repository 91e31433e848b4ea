/*
 * Holds the suspended state of TrackerControllerImpl.processInitStack. The iterator field keeps
 * the iteration position across a suspension, and instance keeps the receiver. invokeSuspend
 * stores the resumed result, sets label's sign bit to mark a resumption, and re-enters
 * processInitStack with this object.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Iterator;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "ru.telvolin.analytics.sdk2.tracker.TrackerControllerImpl",
   f = "TrackerControllerImpl.kt",
   l = 533,
   m = "processInitStack"
)
public final class ProcessInitStackContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public TrackerControllerImpl instance;
   public Iterator iterator;
   public Object result;
   public int label;
   public final TrackerControllerImpl owner;

   public ProcessInitStackContinuation(TrackerControllerImpl owner, kotlin.coroutines.Continuation completion) {
	   super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.processInitStack(this);
   }
}
