/*
 * Performs the SDK's HTTP calls for identity, analytics batches, cookie matching, deep link lookup
 * and remote experiment config. The first four build a request with NetworkRequests, run it on one
 * of three OkHttp clients and reduce the reply to a CacheResult whose code is -1 when no response
 * came back. Settings are read fresh from configProvider's state flow on every call. The remote
 * config call goes through requestExecutor instead and parses the JSON body into a
 * FeatureRegistry.
 */
package ru.telvolin.analytics.sdk2

import android.net.TrafficStats
import android.net.Uri
import java.net.HttpURLConnection
import javax.net.ssl.SSLSocketFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import ru.telvolin.analytics.sdk2.logger.Logger

internal class ExperimentsNetworkClient(
    private val configProvider: StateHolder,
    private val comboTrustManager: CustomTrustManager,
    sslSocketFactory: SSLSocketFactory,
    val client: OkHttpClient,
    private val clientWithoutGzip: OkHttpClient,
    private val clientDisabledRedirects: OkHttpClient,
    private val requestExecutor: RequestSender,
) : NetworkDataSource {

    override fun identifyEndpoint(payload: String, userAgent: String): CacheResult<Map<String, Any?>?> {
        // Tags sockets opened on this thread with 1 so Android's traffic statistics group this
        // request's bytes under that tag; every request method here does the same.
        TrafficStats.setThreadStatsTag(1)
        // The address is the configured identity API; the caller's string is the user agent.
        val request = NetworkRequests.buildJsonRequest(
            baseUrl = configProvider.stateFlow().value.identityApiUrl,
            jsonPayload = payload,
            config = configProvider.stateFlow().value,
            metricsVersion = userAgent,
        )

        val resp = NetworkRequests.execute(
            client = clientWithoutGzip,
            request = request,
            config = configProvider.stateFlow().value,
        )
        Logger.v("MA_NETWORK", "Status identity request:${resp?.code}")
        // Success needs a response with a 200 to 299 code and a non-null body; no third value is
        // given, so no parsed data comes back.
        return CacheResult(
            resp?.code ?: -1,
            resp != null && resp.isSuccessful && resp.body != null,
        )
    }

    override fun sendAnalyticsPayload(
        messages: ByteArrayHolder,
        userAgent: String,
    ): CacheResult<Map<String, Any?>?> {
        TrafficStats.setThreadStatsTag(1)
        // The batch goes to the configured metric API, sent with the caller's user agent.
        val request = NetworkRequests.buildProtobufRequest(
            payload = messages,
            baseUrl = configProvider.stateFlow().value.metricApiUrl,
            config = configProvider.stateFlow().value,
            metricsVersion = userAgent,
        )
        // Unlike the identity call, this uses the default client and passes SendFailureLogger as
        // failureLogger.
        val resp = NetworkRequests.execute(
            client = client,
            request = request,
            config = configProvider.stateFlow().value,
            failureLogger = SendFailureLogger,
        )
        Logger.v("MA_NETWORK", "Status send data:${resp?.code}")
        return CacheResult(
            resp?.code ?: -1,
            resp != null && resp.isSuccessful && resp.body != null,
        )
    }

    override fun matchCookie(body: String, url: String): CacheResult<CookieMatchingResult?> {
        TrafficStats.setThreadStatsTag(1)
        val request = NetworkRequests.buildPostRequest(
            body = body,
            baseUrl = url,
            config = configProvider.stateFlow().value,
        )
        // Cookie matching also uses clientWithoutGzip, posting to the address the caller passes.
        val resp = NetworkRequests
            .execute(
                client = clientWithoutGzip,
                request = request,
                config = configProvider.stateFlow().value,
            )
        Logger.v("MA_NETWORK", "Status cookie matching:${resp?.code}")
        val responseBody = resp?.body
        // The body is parsed whenever it is present, so an error status with a body still returns
        // parsed data beside success false.
        return CacheResult(
            resp?.code ?: -1,
            resp != null && resp.isSuccessful && responseBody != null,
            responseBody?.parseMaId(),
        )
    }

    override fun getDeeplinkData(
        body: String,
        url: Uri,
    ): CacheResult<DeepLinkData?> {
        TrafficStats.setThreadStatsTag(1)
        // The parameter named body becomes the base address and url supplies the query parameters.
        val request = NetworkRequests.buildGetRequest(
            baseUrl = body,
            queryParams = url,
        )
        // A 3xx reply counts as unsuccessful here, since isSuccessful covers only codes 200 to
        // 299.
        val resp = NetworkRequests
            .execute(
                client = clientDisabledRedirects,
                request = request,
                config = configProvider.stateFlow().value,
            )
        Logger.v("MA_NETWORK", "Status deeplink request:${resp?.code}")
        val responseBody = resp?.body
        return CacheResult(
            resp?.code ?: -1,
            resp != null && resp.isSuccessful && responseBody != null,
            responseBody?.string()?.parseEvent(),
        )
    }

    @Suppress("InjectDispatcher")
    override suspend fun sendRemoteConfigRequest(
        refreshToken: String?,
        flowId: String?,
        clientId: String?,
    ): CacheResult<FeatureRegistry?> {
        TrafficStats.setThreadStatsTag(1)
        // The address is the collector's; the setting analytics.receiverUrl points it elsewhere.
        val baseUrl = Uri.parse(collectorUrl("https://service.example", "/api/splta/experiments"))
            .buildUpon()
            .appendQueryParameter("flowId", flowId)
            .apply { clientId?.let { appendQueryParameter("clientId", it) } }
            .build()
            .toString()
        val request = Request.Builder().apply {
            url(baseUrl)
            // refreshToken is sent as the User-Agent header, or an empty string when it is null.
            header("User-Agent", refreshToken ?: "")
            addHeader("Content-Length", "0")
            method("GET", null)
        }.build()

        // The request runs through requestExecutor keyed by host; a failed Result or a null
        // response returns code -1 and success false without reading anything.
        val resp = (requestExecutor
            .sendRequest(request.url.host, SendRequestAction(this, request)) as Result<*>)
            .getOrNull() as Response?
            ?: return CacheResult(
                -1,
                false,
            )

        val responseBody = resp.body

        // features becomes a map of each key to its value's string, so {"a":1,"b":true} gives a to
        // "1" and b to "true"; variants becomes a list of longs.
        return CacheResult(
            resp.code,
            resp.isSuccessful && responseBody != null,
            responseBody
                ?.let { JSONObject(it.string()) }
                ?.let { root ->
                    runCatching { root.getJSONObject("features") }
                        .getOrNull()
                        ?.let { features ->
                            features.keys().asSequence().associateWith { key ->
                                (if (features.has(key)) features.get(key) else null).toString()
                            }
                        }
                        .let { effects ->
                            runCatching { root.getJSONArray("variants") }
                                .getOrNull()
                                ?.let { variants ->
                                    0.until(variants.length()).map { index ->
                                        variants.getLong(index)
                                    }
                                }
                                .let { experiments ->
                                    if (effects != null && experiments != null) {
                                        // A registry is built only when both features and variants
                                        // were found; missing either gives null data even on a
                                        // successful status.
                                        FeatureRegistry(
                                            features = effects,
                                            variants = experiments,
                                        )
                                    } else {
                                        null
                                    }
                                }
                        }
                },
        )
    }

    /**
     * Tags the calling thread's traffic; SendRequestAction runs it before each request, on the
     * thread that sends it.
     */
    fun prepareClient() {
        TrafficStats.setThreadStatsTag(1)
    }

    companion object {
        /**
         * Holds 408, 500, 502, 503 and 504.
         */
        val retryStatusCodes: List<Int> = listOf(HttpURLConnection.HTTP_CLIENT_TIMEOUT, HttpURLConnection.HTTP_INTERNAL_ERROR, HttpURLConnection.HTTP_BAD_GATEWAY, HttpURLConnection.HTTP_UNAVAILABLE, HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
    }
}
