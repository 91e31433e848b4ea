/*
 * Times each HTTP call passing through the OkHttp chain and reports it to the tracker as an
 * HttpMetric of string values: duration, URL, method, status code, payload sizes and content
 * types. Requests whose URL matches an excluded prefix are passed on untimed. When the listener is
 * null, the call still proceeds but nothing is reported.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.CopyOnWriteArraySet
import kotlin.time.Duration
import kotlin.time.TimeSource
import okhttp3.Interceptor
import okhttp3.Response
import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.publicapi.performance.MTInterceptor
import java.io.IOException

internal class PerformanceInterceptor(private val listener: AnalyticsTracker?,
                                      private val excludedUrls: CopyOnWriteArraySet<String>) :
    MTInterceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            // Пропускаем метрику для запросов к исключённым url
            if (excludedUrls.matchesAnyUrlPrefix(request.url.toString())) {
                return chain.proceed(request)
            }
            // The monotonic clock is unaffected by wall-clock changes; the mark covers the time
            // until proceed returns the response.
            val start: TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.markNow()
            val response: Response = chain.proceed(request)
            val elapsedSince: Duration = start.elapsedNow()
            listener?.trackEvent(
                HttpMetric(
                    mapOf(
                        "url_response_time" to elapsedSince.inWholeMilliseconds.toString(),
                        "url_name" to request.url.toString(),
                        "method" to request.method,
                        "response_code" to response.code.toString(),
                        "request_payload_size" to (request.body?.contentLength() ?: 0L).toString(),
                        "response_payload_size" to (response.body?.contentLength() ?: 0L).toString(),
                        "request_content_type" to (request.header("Content-Type") ?: ""),
                        "response_content_type" to (response.header("Content-Type") ?: "")
                    )
                )
            )
            return response
        } catch (t: IOException) {
            Logger.e("MA_PERFORMANCE", t.message ?: "Unknown error")
            throw t
        }
    }
}
