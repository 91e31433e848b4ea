/*
 * Holds the suspended state of a CrashCollector operation that keeps a crash list and a collector
 * reference across suspensions, and resumes it by calling collectCrashesWithSessions with itself.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

/**
 * continuation for [CrashesRepositoryImpl.getJavaCrashesWithCache]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.errors.crashes.CrashesRepositoryImpl", f = "CrashesRepositoryImpl.kt", l = {111, 116}, m = "getJavaCrashesWithCache")
public final class GetJavaCrashesWithCacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // crashes and repository carry the partly built result across suspensions; owner receives the
    // resume call.
    public List crashes;
    public CrashCollector repository;
    public Object result;
    public int label;
    public final CrashCollector owner;

    public GetJavaCrashesWithCacheContinuation(CrashCollector crashCollector, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = crashCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells collectCrashesWithSessions this is a resume, with the step kept in
        // label's lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectCrashesWithSessions(this);
    }
}
