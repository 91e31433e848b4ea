package ru.telvolin.analytics.sdk2

/** @suppress */
class MetaFetchCoroutine(
    private val event: InternalEvent,
    private val enricher: MergedDataRepository
) {
    /**
     * Keyed by the event's device id; the result becomes the event meta.
     */
    suspend operator fun invoke(): ReadableMap {
        return enricher.autoDataMergedCache.storeValue(event.meta.appMeta.deviceId)
    }
}
