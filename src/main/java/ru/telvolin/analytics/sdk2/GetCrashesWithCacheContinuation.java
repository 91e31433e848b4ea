/*
 * Holds the suspended state of a CrashCollector operation, with a cache value kept across a
 * suspension, and resumes it by calling collectCrashReports with itself.
 */
package ru.telvolin.analytics.sdk2;

/**
 * continuation for [CrashesRepositoryImpl.getCrashesWithCache]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.errors.crashes.CrashesRepositoryImpl", f = "CrashesRepositoryImpl.kt", l = {107, 107}, m = "getCrashesWithCache")
public final class GetCrashesWithCacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object cache;
    public Object result;
    public int label;
    public final CrashCollector repository;

    public GetCrashesWithCacheContinuation(CrashCollector crashCollector, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.repository = crashCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells collectCrashReports this is a resume; label's lower bits still hold
        // the step to continue from.
        this.label |= Integer.MIN_VALUE;
        return this.repository.collectCrashReports(this);
    }
}
