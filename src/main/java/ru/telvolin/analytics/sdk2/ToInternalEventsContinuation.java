/*
 * Holds the suspended state of a CrashCollector operation over a crash list, and resumes it by
 * calling matchEventsToCrashes with itself.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

/**
 * continuation for [CrashesRepositoryImpl.toInternalEvents]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.errors.crashes.CrashesRepositoryImpl", f = "CrashesRepositoryImpl.kt", l = 139, m = "toInternalEvents")
public final class ToInternalEventsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * crashes and repository carry the list and the collector across a suspension.
     */
    public List crashes;
    public Object result;
    public CrashCollector repository;
    public int label;
    public final CrashCollector owner;

    public ToInternalEventsContinuation(CrashCollector crashCollector, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = crashCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume: label 1 becomes -2147483647, and the lower bits still read
        // 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.matchEventsToCrashes(null, this);
    }
}
