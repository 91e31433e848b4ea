/*
 * Holds the suspended state of a RemoteConfigInMemory write of one FlowParam under a mutex, and
 * resumes it by calling insertActiveConfig with itself.
 */
package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [RemoteConfigInMemory.upsertInternalMeta]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.remoteconfig.data.dao.RemoteConfigInMemory", f = "RemoteConfigInMemory.kt", l = 285, m = "upsertInternalMeta")
public final class UpsertInternalMetaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * meta, mutex and storage keep the entity, lock and store across a suspension.
     */
    public FlowParam meta;
    public Mutex mutex;
    public Object result;
    public RemoteConfigInMemory storage;
    public int label;
    public final RemoteConfigInMemory owner;

    public UpsertInternalMetaContinuation(RemoteConfigInMemory remoteConfigInMemory, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = remoteConfigInMemory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Or-ing in the sign bit keeps the step intact: label 1 becomes -2147483647, still 1 in
        // the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.insertActiveConfig((FlowParam) null, (kotlin.coroutines.Continuation) this);
    }
}
