/*
 * Keeps the state of a suspended RemoteConfigInMemory operation over fetched variants, a FlowParam
 * meta and a config list, and hands control back to replaceRecords with itself when it resumes.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [RemoteConfigInMemory.clearAndInsertFetchedConfigAll]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.remoteconfig.data.dao.RemoteConfigInMemory", f = "RemoteConfigInMemory.kt", l = 285, m = "clearAndInsertFetchedConfigAll")
public final class ClearAndInsertFetchedConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * meta, fetched and configs carry the operation's inputs across a suspension; mutex and
     * storage carry the lock and the in-memory store it works on.
     */
    public FlowParam meta;
    public Mutex mutex;
    public Object result;
    public RemoteConfigInMemory storage;
    public FetchedVariantsEntity fetched;
    public List configs;
    public int label;
    public final RemoteConfigInMemory owner;

    public ClearAndInsertFetchedConfigContinuation(RemoteConfigInMemory remoteConfigInMemory, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = remoteConfigInMemory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells replaceRecords to continue from the step kept in label's lower bits,
        // reusing this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.replaceRecords(null, null, null, this);
    }
}
