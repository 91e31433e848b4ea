/*
 * Resume frame for AnalyticsDataCollector.getMeta. invokeSuspend keeps the resume value, sets the
 * top bit of label and re-enters getMeta with a null String and this frame cast to
 * ContinuationImpl.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.AutoDataMergedCacheImpl", f = "AutoDataMergedCacheImpl.kt", l = {150, 151, 152, 158, 159, 168, 169, 171}, m = "getMeta")
public final class GetMetaContinuation extends ContinuationImpl {

    public int label;
    // The four strings and four values are public slots this class never fills; they keep their
    // null defaults until other code writes them.
    public String firstString;
    public String secondString;
    public String thirdString;
    public String fourthString;
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public Object fourthValue;
    public Object result;
    public final AnalyticsDataCollector collector;

    public GetMetaContinuation(AnalyticsDataCollector analyticsDataCollector, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.collector = analyticsDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.getMeta((String) null, (ContinuationImpl) this);
    }
}
