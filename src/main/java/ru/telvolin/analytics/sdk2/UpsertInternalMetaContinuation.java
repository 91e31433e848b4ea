package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

/**
 * continuation for [RemoteConfigInMemory.upsertInternalMeta]
 */
@jj.e_2(c = "ru.telvolin.analytics.sdk2.remoteconfig.data.dao.RemoteConfigInMemory", f = "RemoteConfigInMemory.kt", l = 285, m = "upsertInternalMeta")
public final class UpsertInternalMetaContinuation extends jj.c_2 {
    public FlowParam meta;
    public Mutex mutex;
    public Object result;
    public RemoteConfigInMemory storage;
    public int label;
    public final RemoteConfigInMemory owner;

    public UpsertInternalMetaContinuation(RemoteConfigInMemory remoteConfigInMemory, jj.c_2 continuationType) {
        super(continuationType);
        this.owner = remoteConfigInMemory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags a resume and re-enters insertActiveConfig with null meta. The meta, mutex and
        // storage fields on this object carry the saved values.
        this.label |= Integer.MIN_VALUE;
        return this.owner.insertActiveConfig((FlowParam) null, (jj.c_2) this);
    }
}
