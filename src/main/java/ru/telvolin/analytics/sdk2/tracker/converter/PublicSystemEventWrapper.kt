/*
 * Groups internal event types that add system data to the public Event contract: performance
 * measurements, deep links and short links. Deep links are built only through fromUri, which takes
 * the route from the query-stripped uri, reads the referrer parameter separately and collects
 * query parameters, each step falling back to null on failure.
 */
package ru.telvolin.analytics.sdk2.tracker.converter

import android.net.Uri

import ru.telvolin.analytics.sdk2.MetricsSnapshot
import ru.telvolin.analytics.sdk2.publicapi.event.Event
import ru.telvolin.analytics.sdk2.UriUtils

/**
 * Wrapper for system event with additional data
 */
internal sealed interface PublicSystemEventWrapper : Event {
    sealed interface Performance : PublicSystemEventWrapper {
        object AppStart : PublicSystemEventWrapper

        class Tracer(val traceName: String, val lastMeasure: Long) : PublicSystemEventWrapper

        class FrameMetrics(
            val uiMetrics: MetricsSnapshot
        ) : PublicSystemEventWrapper

        class Http(
            val metrics: Map<String, String>
        ) : PublicSystemEventWrapper
    }

    class DeepLink private constructor(
        val deeplinkRoute: String,
        val referrer: Map<String, Any?>?,
        val queryParams: Map<String, Any?>?,
        val customDimensions: Map<String, Any?>?
    ) : PublicSystemEventWrapper {
        companion object {
            /**
             * Builds [DeepLink] from [uri], or null if the uri has no route.
             */
            fun fromUri(
                uri: Uri,
                customDimensions: Map<String, Any?>?
            ): DeepLink? {
                // If the query-stripped route fails to compute or is blank, no event is built, so
                // callers must handle null.
                val deeplinkRoute = UriUtils.stripQuery(uri).getOrNull()
                    ?.takeUnless { it.isBlank() } ?: return null

                // Any exception while reading the referrer parameter sets referrer to null instead
                // of aborting the build.
                val referrer = runCatching<Map<String, Any?>?> {
                    val params = LinkedHashMap<String, Any?>()
                    val values = uri.getQueryParameters("referrer")
                        ?.takeUnless { it.isEmpty() }
                    if (values != null) {
                        // A single value is stored as a plain string, several as the whole list;
                        // for example ?referrer=a&referrer=b stores [a, b].
                        params["referrer"] = if (values.size == 1) values.single() else values
                    }
                    params.takeUnless { it.isEmpty() }
                }.getOrNull()

                // If query parsing fails, queryParams is null while the event is still built.
                val queryParams = UriUtils.getQueryParams(uri).getOrNull()

                return DeepLink(
                    deeplinkRoute,
                    referrer,
                    queryParams,
                    customDimensions
                )
            }
        }
    }

    class ShortLink(
        val shortLink: String,
        val customDimensions: Map<String, Any?>? = null
    ) : PublicSystemEventWrapper
}
