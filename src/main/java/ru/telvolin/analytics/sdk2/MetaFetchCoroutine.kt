package ru.telvolin.analytics.sdk2

/** @suppress */
class MetaFetchCoroutine(
    private val event: InternalEvent,
    private val enricher: MergedDataRepository
) {
    /**
     * Keyed by the event's auth state; the result becomes the event meta.
     */
    suspend operator fun invoke(): InternalMeta {
        return enricher.autoDataMergedCache.getMeta(event.meta.appMeta.authState)
    }
}
