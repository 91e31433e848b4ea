/*
 * Holds the state of DataCacheRepository.Defaults.clearAndInsertFetchedConfigAll between its five
 * suspension points: a repository, a RemoteConfig, an Object and a FetchedConfig.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.remoteconfig.data.dao.RemoteConfigDao$DefaultImpls", f = "RemoteConfigDao.kt", l = {84, 85, 86, 87, 88}, m = "clearAndInsertFetchedConfigAll")
public final class RemoteConfigDaoClearAndInsertFetchedContinuation extends ContinuationImpl {
    public DataCacheRepository L$0;
    public RemoteConfig L$1;
    public Object L$2;
    public FetchedConfig L$3;
    public int label;
    public Object result;

    // Only the completion is taken; the static target needs no outer instance.
    public RemoteConfigDaoClearAndInsertFetchedContinuation(kotlin.coroutines.Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Calls the static method again with this object, whose label marks where to pick up.
        return DataCacheRepository.Defaults.clearAndInsertFetchedConfigAll(null, null, null, null, this);
    }
}
