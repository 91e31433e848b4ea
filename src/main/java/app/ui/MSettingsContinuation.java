/*
 * Resume hook for MemoryCacheService.getOrLoad: invokeSuspend stores the delivered value and calls
 * getOrLoad again with this object. The fields config, flag, name, source, target and tier are not
 * set here; getOrLoad owns them.
 */
package app.ui;

import app.cache.event.LruStateCache;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

public final class MSettingsContinuation extends ContinuationImpl {
    public LruStateCache config;
    public boolean flag;
    public Object result;
    public int label;
    public String name;
    public RepeatMode2 source;
    public String target;
    public SuspendLambda tier;
    public final MemoryCacheService this$0;

    public MSettingsContinuation(MemoryCacheService instance, Continuation continuation) {
        super(continuation);
        this$0 = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry as a resume, not a fresh lookup.
        this.label |= Integer.MIN_VALUE;
        return this$0.getOrLoad(null, false, null, null, this);
    }
}
