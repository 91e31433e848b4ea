/*
 * Resume frame for AnalyticsDataCollector.collectDeviceInfo that holds the collector in owner.
 * invokeSuspend saves the resume value, sets the top bit of label and calls collectDeviceInfo with
 * itself, returning what it returns.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.AutoDataMergedCacheImpl", f = "AutoDataMergedCacheImpl.kt", l = {260, 261, 266, 267, 268, 269, 271, 273}, m = "getStaticData")
public final class GetStaticDataContinuation extends ContinuationImpl {

    // collector and the twelve string fields are public and never assigned in this class, so they
    // stay null unless other code sets them. Only result and label are written here.
    public AnalyticsDataCollector collector;
    public String firstString;
    public String secondString;
    public String thirdString;
    public String fourthString;
    public String fifthString;
    public String sixthString;
    public String seventhString;
    public String eighthString;
    public String ninthString;
    public String tenthString;
    public String eleventhString;
    public String twelfthString;
    public Object result;
    public int label;
    public final AnalyticsDataCollector owner;

    public GetStaticDataContinuation(AnalyticsDataCollector analyticsDataCollector, kotlin.coroutines.Continuation continuationImpl) {
        super(continuationImpl);
        this.owner = analyticsDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectDeviceInfo(this);
    }
}
