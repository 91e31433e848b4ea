/*
 * Builds OkHttp requests for the SDK's endpoints, configures an OkHttp client builder, and runs
 * calls. The POST builders append the flowId from SdkConfig to the base URL as a query parameter.
 * Every builder sets User-Agent from the given string, or an empty value if none is given. The
 * POST builders differ in their body: empty with a cookie, JSON, or protobuf bytes. createClient
 * returns an unbuilt builder that can carry the shared logging interceptor, and execute sends a
 * built request synchronously on the calling thread, turning any failure into a null result.
 */
package ru.telvolin.analytics.sdk2

import android.net.Uri
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import ru.telvolin.analytics.sdk2.logger.Logger
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory

internal object NetworkRequests {

    /**
     * One instance is shared by all clients created with logging on. BODY level writes full
     * request and response headers and bodies to the log.
     */
    val loggingInterceptor = HttpLoggingInterceptor()
        .apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * body is not sent. It becomes the ma_id cookie value, and the request carries an empty body
     * with Content-Length 0. For body "abc" the request gets Cookie: ma_id=abc, and for null it
     * gets no Cookie header.
     */
    fun buildPostRequest(body: String?, baseUrl: String, config: SdkConfig, metricsVersion: String? = null): Request {
        return Request.Builder().apply {
            url(
                Uri.parse(baseUrl)
                    .buildUpon()
                    .appendQueryParameter("flowId",config.flowId)
                    .build().toString(),
            )
            header("User-Agent", metricsVersion ?: "")
            cookieHeader(body)?.let {
                header("Cookie", it)
            }
            addHeader("Content-Length", "0")
            method("POST", ByteArray(0).toRequestBody(null))
        }.build()
    }

    /**
     * The id is put into the cookie as it is, with no escaping.
     */
    fun cookieHeader(id: String?): String? {
        if (id != null) return "ma_id=$id"
        return null
    }

    fun buildGetRequest(baseUrl: String, queryParams: Uri, userAgent: String? = null): Request = Request.Builder().apply {
        // encodedQuery copies the already-encoded query of queryParams and replaces any query that
        // baseUrl had, so values are not escaped twice.
        url(Uri.parse(baseUrl).buildUpon().encodedQuery(queryParams.encodedQuery).build().toString())
        header("User-Agent", userAgent ?: "")
        addHeader("Content-Length", "0")
        method("GET", null)
    }.build()

    fun createClient(
        tm: CustomTrustManager,
        sslSocketFactory: SSLSocketFactory,
        interceptors: List<Interceptor>,
        enableLoggingInterceptor: Boolean,
        verifySsl: Boolean,
    ): OkHttpClient.Builder {
        // Returns the builder unbuilt, so callers can add more settings before build().
        return OkHttpClient.Builder().apply {
            // interceptors() is the builder's live list, so adding to it registers each
            // interceptor. Logging is added first and therefore runs before the caller's
            // interceptors.
            val clientInterceptors = interceptors()
            // sslSocketFactory(...) drops the cached route database when the factory or the trust
            // manager differ from the current ones, and builds the certificate chain cleaner.
            sslSocketFactory(sslSocketFactory, tm)
            // callTimeout bounds the whole call and connectTimeout only the connection setup; both
            // are 20 seconds.
            callTimeout(20L, TimeUnit.SECONDS)
            connectTimeout(20L, TimeUnit.SECONDS)
            followSslRedirects(verifySsl)
            if (enableLoggingInterceptor) {
                clientInterceptors.add(loggingInterceptor)
            }
            for (interceptor in interceptors) {
                clientInterceptors.add(interceptor)
            }
        }
    }

    fun buildJsonRequest(
        baseUrl: String,
        jsonPayload: String,
        config: SdkConfig,
        metricsVersion: String? = null,
    ): Request {
        val url = Uri.parse(baseUrl)
            .buildUpon()
            .appendQueryParameter("flowId",config.flowId)
            .build().toString()
        // The body's media type carries the UTF-8 charset, so the string is encoded as UTF-8.
        val body = jsonPayload.toRequestBody(jsonMediaType)
        return Request.Builder().apply {
            url(url)
            header("User-Agent", metricsVersion ?: "")
            addHeader("Content-Type", "application/json")
            method("POST", body)
        }.build()
    }

    fun buildProtobufRequest(
        payload: ByteArrayHolder,
        baseUrl: String,
        config: SdkConfig,
        metricsVersion: String? = null,
    ): Request {
        val url = Uri.parse(baseUrl)
            .buildUpon()
            .appendQueryParameter("flowId",config.flowId)
            .build().toString()
        // The body has no media type of its own, so the Content-Type header added below is the
        // only place that states the protobuf type.
        val body = payload.bytes.toRequestBody(null)
        return Request.Builder().apply {
            url(url)
            header("User-Agent", metricsVersion ?: "")
            addHeader("Content-Type", "application/x-protobuf")
            method("POST", body)
        }.build()
    }

    /**
     * Never throws. Any failure while logging or executing goes to failureLogger and null is returned.
     */
    fun execute(
        client: OkHttpClient,
        request: Request,
        config: SdkConfig,
        failureLogger: (Throwable) -> Unit = {},
    ): Response? {
        val result = runCatching {
            // The flowId is logged in masked form through IdUtils before the blocking call runs on
            // the calling thread.
            Logger.d("MA_NETWORK","Send data for flowId:" + IdUtils.maskId(config.flowId))
            client.newCall(request).execute()
        }
        // failureLogger does nothing by default, so with the default a failure shows only as the
        // null return.
        result.exceptionOrNull()?.let { failureLogger(it) }
        return result.getOrNull()
    }

    /**
     * Unlike execute, this logs nothing and leaves the failure inside the returned Result.
     */
    fun executeSafely(client: OkHttpClient, request: Request) = runCatching { client.newCall(request).execute() }
}
