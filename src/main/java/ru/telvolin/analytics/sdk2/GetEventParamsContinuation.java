/*
 * Resume frame for AnalyticsDataCollector.getEventParams that holds the collector it was built
 * with in owner. invokeSuspend saves the resume value, sets the top bit of label and re-enters
 * getEventParams with false and itself.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.AutoDataMergedCacheImpl", f = "AutoDataMergedCacheImpl.kt", l = {121, 122, 124, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137, 142}, m = "getEventParams")
public final class GetEventParamsContinuation extends ContinuationImpl {

    // collector, the four maps, both values and text are public and never assigned in this class.
    // They stay null until other code fills them; only result and label are written here.
    public AnalyticsDataCollector collector;
    public Map firstMap;
    public Map secondMap;
    public Object firstValue;
    public Object secondValue;
    public String text;
    public Map thirdMap;
    public Map fourthMap;
    public Object result;
    public int label;
    public final AnalyticsDataCollector owner;

    public GetEventParamsContinuation(AnalyticsDataCollector analyticsDataCollector, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = analyticsDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getEventParams(false, this);
    }
}
