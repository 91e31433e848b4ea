package ru.telvolin.analytics.sdk2

import kotlin.jvm.internal.Lambda

internal class LazyValueGetter(@JvmField val owner: AnalyticsComponents) :
    Lambda<AnalyticsDataCollector?>(0), Function0<AnalyticsDataCollector?> {
    /**
     * @return the lazily created value held by [owner].
     */
    override fun invoke(): AnalyticsDataCollector? {
        // Read on every call with no caching here, so the result follows the owner's current state
        // and may be null.
        return owner.exporterFactoryModule.value
    }
}
