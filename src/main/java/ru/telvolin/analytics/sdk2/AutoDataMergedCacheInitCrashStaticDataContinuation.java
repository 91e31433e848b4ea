/*
 * Saves the paused state of initCrashStaticData on an AnalyticsDataCollector, so the method can
 * stop at any of its eleven suspension points and later continue. Across each pause it keeps the
 * collector, a cache, a MutableStateFlow, an Object, twenty String slots and a long. invokeSuspend
 * stores the value it is resumed with and calls initCrashStaticData again with this object.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The annotation carries debug names only; the call in invokeSuspend decides which method runs.
 */
@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.AutoDataMergedCacheImpl", f = "AutoDataMergedCacheImpl.kt", l = {228, 231, 232, 233, 234, 243, 244, 245, 246, 247, 252}, m = "initCrashStaticData")
public final class AutoDataMergedCacheInitCrashStaticDataContinuation extends ContinuationImpl {
    public AnalyticsDataCollector L$0;
    public AutoDataCache L$1;
    public MutableStateFlow L$2;
    public Object L$3;
    public String L$4;
    public String L$5;
    public String L$6;
    public String L$7;
    public String L$8;
    public String L$9;
    public String L$10;
    public String L$11;
    public String L$12;
    public String L$13;
    public String L$14;
    public String L$15;
    public String L$16;
    public String L$17;
    public String L$18;
    public String L$19;
    public String L$20;
    public String L$21;
    public String L$22;
    public String L$23;
    public long J$0;
    public int label;
    public Object result;
    public final AnalyticsDataCollector this$0;

    public AutoDataMergedCacheInitCrashStaticDataContinuation(AnalyticsDataCollector analyticsDataCollector, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = analyticsDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initCrashStaticData(this);
    }
}
