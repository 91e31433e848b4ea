package ru.telvolin.analytics.sdk2;

import kotlinx.coroutines.sync.Mutex;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "ru.telvolin.analytics.sdk2.autodata.repository.shared.ContextAutoDataCacheRepositoryImpl",
        f = "ContextAutoDataCacheRepositoryImpl.kt",
        l = {444, 142},
        m = "getObfuscation"
)
public final class ObfuscationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public Mutex L$1;
    public final ContextDataCache repository;

    public ObfuscationContinuation(ContextDataCache owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption of this frame.
        this.label |= -2147483648;
        return this.repository.getObfuscation(this);
    }
}
