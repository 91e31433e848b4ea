/*
 * Translates each SDK-level event into an InternalEvent, choosing a fixed event name and event
 * type for each variant. Variant data goes into a contentObject map or, for fingerprint tests,
 * into meta. map is a single exhaustive when over the event. Both installation variants share
 * buildInstallEvent and differ only in the event name. The mapper holds no state, so calls are
 * independent of one another.
 */
package ru.telvolin.analytics.sdk2

internal class AnalyticsEventMapper : EventMapper {
    @Suppress("LongMethod")
    override fun map(type: SdkEvent): InternalEvent {
        return when (type) {
            is SdkEvent.Url -> {
                InternalEvent(
                    InternalMMEvent(
                        event = "cross_platform",
                        eventType = "log",
                        crossLink = type.url
                    )
                )
            }

            is SdkEvent.Deeplink -> {
                // Caller extras go in first so the fixed keys written after them win: an
                // extraParams entry "deeplink_route" to "a" is replaced by the route itself. Route
                // and query params are left out when null.
                val contentObject = buildMap<String, Any?> {
                    type.extraParams?.let { putAll(it) }
                    put("deeplink_route", type.deeplinkRoute)
                    type.routeParams?.let { put("deeplink_referrer", it) }
                    type.queryParams?.let { put("deeplink_params", it) }
                }
                InternalEvent(
                    InternalMMEvent(
                        event = "deeplink",
                        eventType = "log",
                        contentObject = contentObject
                    )
                )
            }

            is SdkEvent.FpTests -> {
                // Only this branch fills meta, carrying the fingerprint test results in appStatic.
                return InternalEvent(
                    InternalMMEvent(
                        event = "log_fp",
                        eventType = "log"
                    ),
                    InternalMeta(
                        appStatic = InternalAppStatic(
                            fingerprintTests = type.fpTests.fingerprintTests
                        )
                    )
                )
            }

            // An Empty event becomes a heartbeat with no payload.
            SdkEvent.Empty -> {
                InternalEvent(
                    InternalMMEvent(
                        event = "heartbeat",
                        eventType = "log"
                    )
                )
            }

            is SdkEvent.SessionList -> {
                // The session list is reported as install; the session batch below goes through
                // the same builder as reactivation.
                return buildInstallEvent("install", type.sessions)
            }

            is SdkEvent.Error -> {
                InternalEvent(
                    InternalMMEvent(
                        event = "error_tracking",
                        eventType = "sdk_error",
                        stackTrace = type.throwable.stackTraceToString(),
                        crashCause = "sdk_mtsa"
                    )
                )
            }

            is SdkEvent.ThreadsStates -> {
                // Only the first thread's frames are used. They are placed on a throwaway
                // Throwable to reuse its standard formatting, and the first output line, the
                // Throwable's own header, is dropped so only frame lines remain. With no threads
                // or no stack trace the field is an empty string.
                val stackTrace = type.threadsStates.allThreads.firstOrNull()?.stackTrace?.let {
                    Throwable("ANR Error").apply {
                        this.stackTrace = it.toMutableList().toTypedArray()
                    }.stackTraceToString().lines().drop(1).joinToString("\n")
                }.orEmpty()
                InternalEvent(
                    InternalMMEvent(
                        event = "error_tracking",
                        eventType = "anr",
                        stackTrace = stackTrace
                    )
                )
            }

            is SdkEvent.SessionBatch -> {
                return buildInstallEvent("reactivation", type.sessions)
            }

            is SdkEvent.ShortLink -> {
                // As with deeplinks, params are written first so shortlink_url always reflects the
                // shortLink itself.
                val contentObject = buildMap<String, Any?> {
                    type.params?.let { putAll(it) }
                    put("shortlink_url", type.shortLink)
                }
                InternalEvent(
                    InternalMMEvent(
                        event = "shortlink",
                        eventType = "log",
                        contentObject = contentObject
                    )
                )
            }

            is MapMetric -> {
                InternalEvent(
                    InternalMMEvent(
                        event = "URL_trace",
                        eventType = "performance",
                        contentObject = mapOf("performance_metrics" to type.metrics)
                    )
                )
            }

            is TraceMetric -> {
                // The event name comes from the trace itself and the duration is sent as a string,
                // so 250 ms becomes "250".
                InternalEvent(
                    InternalMMEvent(
                        event = type.traceName,
                        eventType = "performance",
                        contentObject = mapOf("custom_performance_time" to type.durationMs.toString())
                    )
                )
            }

            is UiMetricsAdapter -> {
                // Same content key as the MapMetric branch, but under the event name
                // frame_metrics.
                InternalEvent(
                    InternalMMEvent(
                        event = "frame_metrics",
                        eventType = "performance",
                        contentObject = mapOf("performance_metrics" to type.uiMetrics.metrics)
                    )
                )
            }

            is AppStartEvent -> {
                InternalEvent(
                    InternalMMEvent(
                        event = "app_start",
                        eventType = "performance"
                    )
                )
            }
        }
    }

    /**
     * The installations key is always present. A null session list yields a null value and an
     * empty list yields an empty list. Each session becomes one map with the same fixed keys. The
     * store is sent by its name, and hms_grc_country_code is always an empty string.
     */
    private fun buildInstallEvent(
        eventName: String,
        sessions: List<InstallationInfo>?
    ): InternalEvent {
        val contentObject = buildMap<String, Any?> {
            put(
                "installations",
                sessions?.map {
                    mapOf(
                        "install_store" to it.store.name,
                        "install_referrer" to it.installReferrer,
                        "referrer_click_timestamp_seconds" to it.refClickTsSec,
                        "referrer_click_timestamp_server_seconds" to it.refClickTsServerSec,
                        "install_begin_timestamp_seconds" to it.installBeginTsSec,
                        "install_begin_timestamp_server_seconds" to it.installBeginTsServerSec,
                        "install_version" to it.installVersion,
                        "google_play_instant" to it.googlePlayInstant,
                        "hms_grc_country_code" to ""
                    )
                }
            )
        }
        return InternalEvent(
            InternalMMEvent(
                event = eventName,
                eventType = "install",
                contentObject = contentObject
            )
        )
    }
}
