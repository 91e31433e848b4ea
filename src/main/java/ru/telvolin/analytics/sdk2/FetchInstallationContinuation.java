/*
 * Holds the progress of AnalyticsDataCollector.loadInstallReferrer across its suspensions. The
 * collector, a list and an ordered map are saved in fields, so the work continues with the same
 * partial data after each resume.
 */
package ru.telvolin.analytics.sdk2;

import java.util.LinkedHashMap;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ru.telvolin.analytics.sdk2.autodata.repository.AutoDataMergedCacheImpl", f = "AutoDataMergedCacheImpl.kt", l = { 306, 311 }, m = "fetchInstallation")
public final class FetchInstallationContinuation extends ContinuationImpl {
    public AnalyticsDataCollector spilledRepository;
    public List spilledList;
    // A LinkedHashMap keeps insertion order, so entries gathered before a suspension stay in the
    // same order once it resumes.
    public LinkedHashMap spilledMap;
    public int label;
    public Object result;
    public final AnalyticsDataCollector repository;

    public FetchInstallationContinuation(AnalyticsDataCollector autoDataMergedCacheImpl, Continuation continuation) {
        super(continuation);
        this.repository = autoDataMergedCacheImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The collector is passed explicitly because loadInstallReferrer is static and needs it as
        // its first argument.
        return AnalyticsDataCollector.loadInstallReferrer(this.repository, this);
    }
}
