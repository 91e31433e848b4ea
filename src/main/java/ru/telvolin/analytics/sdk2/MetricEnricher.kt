/*
 * Merges the results of deferred computations into parameter maps and metadata. A failed
 * computation is logged and the input is used instead, so no error is thrown.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.Deferred
import ru.telvolin.analytics.sdk2.logger.Logger

object MetricEnricher {

    /**
     * Awaits the deferred map and, on success, adds its entries to map, with its values winning on
     * shared keys; for example, {a=1} plus {a=2, b=3} gives {a=2, b=3}. On failure, or on a null
     * result, map is returned unchanged.
     */
    suspend fun enrichAppStartMetric(map: Map<String, Any>, deferred: Deferred<Map<String, Any>>): Map<String, Any> {

        val result = runCatching { deferred.await() }

        val failureOf2 = result.exceptionOrNull()
        if (failureOf2 != null) {
            val message2 = "Enrich appStartMetric error:$failureOf2"
            Logger.v("MA_TRACKER", message2)
        }
        val successfulResult = result.getOrNull()

        if (successfulResult != null) {
            return map + successfulResult
        }
        return map
    }

    @JvmStatic
    fun withSdpiParam(value: String?, map: Map<String, Any>): Map<String, Any> {

        if (value != null) {
            // Replaces any existing ma_sdpi_yx entry; a null value leaves the map as given.
            return map + Pair("ma_sdpi_yx", value)
        }
        return map
    }

    /**
     * Uses the same merge and fallback as enrichAppStartMetric, with a different log message.
     */
    suspend fun enrichEventParams(map: Map<String, Any>, deferred: Deferred<Map<String, Any>>): Map<String, Any> {

        val result = runCatching { deferred.await() }

        val failureOf2 = result.exceptionOrNull()
        if (failureOf2 != null) {
            val message2 = "Enrich eventParams error:$failureOf2"
            Logger.v("MA_TRACKER", message2)
        }
        val successfulResult = result.getOrNull()

        if (successfulResult != null) {
            return map + successfulResult
        }
        return map
    }

    suspend fun enrichMetaData(deferred: Deferred<InternalMeta>): InternalMeta {

        val result = runCatching { deferred.await() }

        val failureOf2 = result.exceptionOrNull()
        if (failureOf2 != null) {
            val messageOf2 = "Enrich meta data error:$failureOf2"
            Logger.v("MA_TRACKER", messageOf2)
        }
        // Falls back to empty meta data when the deferred failed
        return result.getOrDefault(InternalMeta())
    }
}
