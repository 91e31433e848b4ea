/*
 * Paused state for the static DataCacheRepository.Defaults.activateConfig, which has seven
 * suspension points; a repository, an Object, a RemoteConfig and a List are kept across them.
 */
package ru.telvolin.analytics.sdk2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.remoteconfig.data.dao.RemoteConfigDao$DefaultImpls", f = "RemoteConfigDao.kt", l = {142, 144, 153, 156, 158, 159, 167}, m = "activateConfig")
public final class RemoteConfigDaoActivateConfigContinuation extends ContinuationImpl {
    public DataCacheRepository L$0;
    public Object L$1;
    public RemoteConfig L$2;
    public List L$3;
    public int label;
    public Object result;

    // No outer object is stored because the target method is static.
    public RemoteConfigDaoActivateConfigContinuation(kotlin.coroutines.Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters activateConfig with this frame as its continuation.
        return DataCacheRepository.Defaults.activateConfig(null, null, null, this);
    }
}
