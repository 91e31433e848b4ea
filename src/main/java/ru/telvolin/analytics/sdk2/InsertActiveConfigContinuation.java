/*
 * Holds the suspended state of a RemoteConfigInMemory operation over a config list and a mutex,
 * and re-enters saveRecords with itself when it resumes.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [RemoteConfigInMemory.insertActiveConfigAll]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.remoteconfig.data.dao.RemoteConfigInMemory", f = "RemoteConfigInMemory.kt", l = 285, m = "insertActiveConfigAll")
public final class InsertActiveConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * configs, mutex and storage keep the operation's list, lock and store across a suspension.
     */
    public List configs;
    public Mutex mutex;
    public Object result;
    public RemoteConfigInMemory storage;
    public int label;
    public final RemoteConfigInMemory owner;

    public InsertActiveConfigContinuation(RemoteConfigInMemory remoteConfigInMemory, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = remoteConfigInMemory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Or-ing in the sign bit keeps the step number intact: label 1 becomes -2147483647, still
        // 1 in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveRecords((ArrayList) null, (Continuation) this);
    }
}
