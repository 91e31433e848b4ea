/*
 * Resume frame bound to an AnalyticsDataCollector. invokeSuspend puts the resume value in result,
 * ORs Integer.MIN_VALUE into label and calls getInstallations on the collector with this frame.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.AutoDataMergedCacheImpl", f = "AutoDataMergedCacheImpl.kt", l = {336, 204}, m = "getInstallations")
public final class GetInstallationsContinuation extends ContinuationImpl {

    public int label;
    // mutex and value are public and unset here; only result and label are written before
    // re-entry.
    public Mutex mutex;
    public Object result;
    public Object value;
    public final AnalyticsDataCollector collector;

    public GetInstallationsContinuation(AnalyticsDataCollector analyticsDataCollector, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.collector = analyticsDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.getInstallations(this);
    }
}
