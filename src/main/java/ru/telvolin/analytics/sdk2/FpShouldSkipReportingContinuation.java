/*
 * Suspension frame for LatencyReporter.shouldSendCount. It keeps an integer count across the pause
 * so the decision can be finished once the coroutine resumes.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.identity.FpLatencyReporterImpl", f = "FpLatencyReporterImpl.kt", l = { 141 }, m = "shouldSkipReporting$analytics_googleRelease")
public final class FpShouldSkipReportingContinuation extends ContinuationImpl {
    // Saved before suspending because the resumed call needs this count again.
    public int sentCount;
    public int label;
    public Object result;
    // The reporter that invokeSuspend calls back into; it is final and set once.
    public final LatencyReporter repository;

    public FpShouldSkipReportingContinuation(LatencyReporter fpLatencyReporterImpl, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = fpLatencyReporterImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit marks a resume, so shouldSendCount reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.shouldSendCount(0L, false, this);
    }
}
