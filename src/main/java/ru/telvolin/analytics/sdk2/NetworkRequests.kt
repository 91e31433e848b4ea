package ru.telvolin.analytics.sdk2

import android.net.Uri
import ru.telvolin.analytics.sdk2.logger.Logger
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory

internal object NetworkRequests {

    val loggingInterceptor = eo.b_2()
        .apply {
            b = 4
        }

    val jsonMediaType: nn.r_2 = xq.a_2.v("application/json; charset=utf-8")

    fun buildPostRequest(metricsVersion: String?, ma_id: String?, configuration: Configuration2): nn.v_2 {
        return nn.v_2(b1.f_2(9).apply {
            G(
                Uri.parse(configuration.cookieMatchingUrl)
                    .buildUpon()
                    .appendQueryParameter("flowId",configuration.flowId)
                    .build().toString(),
            )
            // A null metrics version is passed on as an empty string, so this value is never null.
            r("User-Agent", metricsVersion ?: "")
            // Skipped when ma_id is null, because cookieHeader returns null for it.
            cookieHeader(ma_id)?.let {
                r("Cookie", it)
            }
            e("Content-Length", "0")
            // The POST body is an empty byte array, which matches the "0" length given just above.
            t("POST", nn.b0_2.c(nn.c0_2.Companion, ByteArray(0), null, 0, 7))
        })
    }

    /**
     * Formats a single cookie pair, for example "abc" becomes "ma_id=abc". A null id gives null
     * rather than an empty cookie, but an empty id still gives "ma_id=".
     */
    fun cookieHeader(id: String?): String? {
        if (id != null) return "ma_id=$id"
        return null
    }

    fun buildGetRequest(userAgent: String?, uri: Uri): nn.v_2 = nn.v_2(b1.f_2(9).apply {
        G(uri.toString())
        r("User-Agent", userAgent ?: "")
        e("Content-Length", "0")
        t("GET", null)
    })

    fun createClient(
        tm: CustomTrustManager,
        sslSocketFactory: SSLSocketFactory,
        interceptors: List<nn.q_2>,
        ignoreSsl: Boolean,
        debug: Boolean,
    ): nn.s_2 {
        return nn.s_2().apply {
            val clientInterceptors = c
            // This compares against the current p and q before they are replaced below. Running it
            // after the assignments would always find them equal.
            if (!sslSocketFactory.equals(p) || !tm.equals(q)) {
                B = null
            }
            p = sslSocketFactory
            v = xn.c_2.a.a(tm)
            q = tm
            // Both values use the same 20-second limit.
            w = on.f_2.b(20L, TimeUnit.SECONDS)
            x = on.f_2.b(20L, TimeUnit.SECONDS)
            i = debug
            if (ignoreSsl) {
                clientInterceptors.add(loggingInterceptor)
            }
            for (interceptor in interceptors) {
                clientInterceptors.add(interceptor)
            }
        }
    }

    fun buildJsonRequest(
        metricsVersion: String?,
        jsonBody: String,
        configuration: Configuration2,
    ): nn.v_2 {
        // The flowId is added as a query parameter, for example flowId "f1" appends "flowId=f1"
        // after any query the URL already has.
        val url = Uri.parse(configuration.identityApiUrl)
            .buildUpon()
            .appendQueryParameter("flowId",configuration.flowId)
            .build().toString()
        val body = nn.b0_2.a(jsonBody, jsonMediaType)
        return nn.v_2(b1.f_2(9).apply {
            G(url)
            r("User-Agent", metricsVersion ?: "")
            e("Content-Type", "application/json")
            t("POST", body)
        })
    }

    fun buildProtobufRequest(
        request: ByteArrayHolder,
        metricsVersion: String?,
        configuration: Configuration2,
    ): nn.v_2 {
        val url = Uri.parse(configuration.metricApiUrl)
            .buildUpon()
            .appendQueryParameter("flowId",configuration.flowId)
            .build().toString()
        val body = nn.b0_2.c(nn.c0_2.Companion, request.bytes, null, 0, 7)
        return nn.v_2(b1.f_2(9).apply {
            G(url)
            r("User-Agent", metricsVersion ?: "")
            e("Content-Type", "application/x-protobuf")
            t("POST", body)
        })
    }

    /**
     * Never throws. Any failure while logging or executing goes to onFailure and null is returned.
     */
    fun executeOrReport(
        client: nn.t_2,
        request: nn.v_2,
        configuration: Configuration2,
        onFailure: (Throwable) -> Unit = {},
    ): nn.e0_2? {
        val result = runCatching {
            // Only a masked form of the flow id is logged.
            Logger.d("MA_NETWORK","Send data for flowId:" + IdUtils.maskId(configuration.loggingFlowId()))
            client.a(request).f()
        }
        result.exceptionOrNull()?.let { onFailure(it) }
        return result.getOrNull()
    }

    /**
     * Unlike executeOrReport, this logs nothing and leaves the failure inside the returned Result.
     */
    fun executeSafely(client: nn.t_2, request: nn.v_2) = runCatching { client.a(request).f() }
}
