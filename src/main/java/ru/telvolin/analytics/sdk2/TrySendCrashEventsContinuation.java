/*
 * Suspension frame for TrackerControllerImpl.sendCrashes. It keeps the crash events, an iterator
 * over them, a target collection and the controller, so sending resumes with the next crash event
 * after each suspension.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.tracker.TrackerControllerImpl", f = "TrackerControllerImpl.kt", l = { 319, 323 }, m = "trySendCrashEvents")
public final class TrySendCrashEventsContinuation extends ContinuationImpl {

    public int label;
    public Collection crashEvents;
    // The iterator is saved rather than rebuilt, so resuming does not send the same events twice
    // from the start.
    public Iterator eventIterator;
    // A collection filled while events are handled, kept across suspensions so earlier results are
    // not lost.
    public Collection destination;
    public TrackerControllerImpl spilledController;
    public Object result;
    // Final controller reference that invokeSuspend re-enters; spilledController is the copy saved
    // while suspended.
    public final TrackerControllerImpl controller;

    public TrySendCrashEventsContinuation(TrackerControllerImpl trackerControllerImpl, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.controller = trackerControllerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets sendCrashes recognise a resume and continue from label.
        this.label |= Integer.MIN_VALUE;
        return this.controller.sendCrashes(this);
    }
}
