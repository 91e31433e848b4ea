/*
 * Holds the suspended state of a RemoteConfigInMemory operation over a config list and a mutex,
 * and re-enters deleteRecords with itself when it resumes.
 */
package ru.telvolin.analytics.sdk2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [RemoteConfigInMemory.clearAndInsertDefaultConfigAll]
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ru.telvolin.analytics.sdk2.remoteconfig.data.dao.RemoteConfigInMemory", f = "RemoteConfigInMemory.kt", l = 285, m = "clearAndInsertDefaultConfigAll")
public final class ClearAndInsertDefaultConfigContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * configs, mutex and storage keep the operation's locals across a suspension; result keeps the
     * value delivered on resume.
     */
    public List configs;
    public Mutex mutex;
    public Object result;
    public RemoteConfigInMemory storage;
    public int label;
    public final RemoteConfigInMemory owner;

    public ClearAndInsertDefaultConfigContinuation2(RemoteConfigInMemory remoteConfigInMemory, kotlin.coroutines.Continuation continuationType) {
        super(continuationType);
        this.owner = remoteConfigInMemory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume, not a fresh call: label 1 becomes
        // -2147483647, whose lower bits still read 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.deleteRecords((ArrayList) null, (Continuation) this);
    }
}
