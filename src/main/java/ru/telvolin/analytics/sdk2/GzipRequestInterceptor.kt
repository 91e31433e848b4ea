/*
 * OkHttp interceptor that labels a request with a body as gzip-encoded and wraps that body in
 * ChunkedRequestBody, passing every other request on unchanged.
 */
package ru.telvolin.analytics.sdk2

import okhttp3.Interceptor
import okhttp3.Response

class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalBody = originalRequest.body
        // A request that already names an encoding is left as is, so its body is not wrapped a
        // second time.
        return if (originalBody != null && originalRequest.headers["Content-Encoding"] == null) {
            val compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method, ChunkedRequestBody(originalBody))
                .build()
            chain.proceed(compressedRequest)
        } else {
            chain.proceed(originalRequest)
        }
    }
}
