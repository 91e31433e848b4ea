/*
 * Holds the suspended state of a CrashCollector operation and resumes it by calling
 * loadExitInfoCrashes with itself.
 */
package ru.telvolin.analytics.sdk2;

/**
 * continuation for [CrashesRepositoryImpl.getNativeCrashesWithCacheApi31]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.errors.crashes.CrashesRepositoryImpl", f = "CrashesRepositoryImpl.kt", l = {133, 135}, m = "getNativeCrashesWithCacheApi31")
public final class GetNativeCrashesApi31Continuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    // repository carries the collector across a suspension; result keeps the value delivered on
    // resume.
    public CrashCollector repository;
    public int label;
    public final CrashCollector owner;

    public GetNativeCrashesApi31Continuation(CrashCollector crashCollector, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = crashCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume: label 1 becomes -2147483647, and the lower bits still read
        // 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadExitInfoCrashes(this);
    }
}
