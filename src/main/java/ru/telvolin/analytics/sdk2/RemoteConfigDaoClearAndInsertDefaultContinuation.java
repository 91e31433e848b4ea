/*
 * Resume frame for the static DataCacheRepository.Defaults.clearAndInsertDefaultConfigAll, which
 * can pause at two points and keeps a repository and a List across them.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.remoteconfig.data.dao.RemoteConfigDao$DefaultImpls", f = "RemoteConfigDao.kt", l = {120, 121}, m = "clearAndInsertDefaultConfigAll")
public final class RemoteConfigDaoClearAndInsertDefaultContinuation extends ContinuationImpl {
    public DataCacheRepository L$0;
    public List L$1;
    public int label;
    public Object result;

    public RemoteConfigDaoClearAndInsertDefaultContinuation(kotlin.coroutines.Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit makes the static method continue from this frame instead of
        // wrapping it.
        this.label |= Integer.MIN_VALUE;
        return DataCacheRepository.Defaults.clearAndInsertDefaultConfigAll(null, null, this);
    }
}
