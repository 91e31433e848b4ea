/*
 * Keeps the progress of LatencyReporter.sendReportWithFallback across its suspensions. It saves an
 * attempt counter, a retried flag and an extra state object, so a retry sequence continues with
 * the same values.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.identity.FpLatencyReporterImpl", f = "FpLatencyReporterImpl.kt", l = { 119, 129, 129, 129, 129 }, m = "sendRequest")
public final class FpSendRequestContinuation extends ContinuationImpl {
    // Kept across suspensions so the resumed call still knows whether a retry has already
    // happened.
    public boolean retried;
    public int label;
    public Object result;
    public Object spilledState;
    // Attempt number saved so counting continues after each pause.
    public int attempt;
    public final LatencyReporter repository;

    public FpSendRequestContinuation(LatencyReporter fpLatencyReporterImpl, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = fpLatencyReporterImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit, then re-enters sendReportWithFallback, which restores attempt,
        // retried and its state from this frame.
        return this.repository.sendReportWithFallback(null, null, null, this);
    }
}
