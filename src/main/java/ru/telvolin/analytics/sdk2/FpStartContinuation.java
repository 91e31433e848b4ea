/*
 * Saves the state of LatencyReporter.load across its suspensions. An endpoint string, a tag, a
 * start time and two reporter references are held here, so the call continues with the same values
 * after each resume.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.identity.FpLatencyReporterImpl", f = "FpLatencyReporterImpl.kt", l = { 76, 81, 86, 83 }, m = "start")
public final class FpStartContinuation extends ContinuationImpl {
    public String spilledEndpoint;
    public LatencyReporter spilledReporter;
    public LatencyReporter spilledReporter2;
    public String spilledTag;
    // The start time is kept across the pause, so anything measured from it after resuming still
    // counts from the original moment.
    public long spilledStartTime;
    public int label;
    public Object result;
    // Final reference used to re-enter load; the two spilled reporter fields are written while
    // suspended.
    public final LatencyReporter reporter;

    public FpStartContinuation(LatencyReporter latencyReporter, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.reporter = latencyReporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals a resume, so load continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.reporter.load(this);
    }
}
