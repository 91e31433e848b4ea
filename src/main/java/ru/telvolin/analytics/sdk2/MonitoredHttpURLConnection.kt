/*
 * Wraps an HttpURLConnection so that an explicit connect() can time the request and report an
 * HttpMetric to the tracker. connect() does not measure URLs whose host and path match
 * excludedUrls, or connections that have doOutput set. Otherwise it times from connecting until
 * the response code is available. Every other override forwards to the delegate, so callers
 * configure and read the wrapped connection as usual.
 */
package ru.telvolin.analytics.sdk2

import android.os.SystemClock
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.Permission
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * The superclass receives the delegate's URL, but no request goes through the superclass. A null
 * listener still measures but tracks nothing. Because excludedUrls is a copy-on-write set, it can
 * be read here while other threads add to it.
 */
class MonitoredHttpURLConnection(
    private val delegate: HttpURLConnection,
    private val listener: AnalyticsTracker?,
    private val excludedUrls: CopyOnWriteArraySet<String>,
) : HttpURLConnection(delegate.url) {

    /**
     * Only this explicit call records a metric. If a caller goes straight to getInputStream or
     * getResponseCode, the delegate connects on its own and nothing is timed.
     */
    override fun connect() {
        val url = url
        val fullUrl = "${url.host}${url.path}"
        // Excluded URLs connect without timing, logging or any event.
        if (excludedUrls.matchesAnyUrlPrefix(fullUrl)) {
            delegate.connect()
            return
        }
        // elapsedRealtimeNanos is monotonic, so wall-clock changes do not affect the measured
        // duration.
        val startTime = SystemClock.elapsedRealtimeNanos()
        try {
            delegate.connect()
        } catch (e: IOException) {
            Logger.e("MA_PERFORMANCE", "Error while connecting", e)
            throw e
        }
        // Requests with a body are not timed here, since reading the response code would send
        // them before the caller writes the body.
        if (!delegate.doOutput) {
            // Reading responseCode sends the request and waits for the response headers, so the
            // measured time covers connecting plus that round trip. A code of -1, which is
            // returned when the response is not valid HTTP, skips the event. An IOException from
            // this read is not caught here and leaves connect.
            if (delegate.responseCode > 0) {
                // toMillis truncates, so 250,900,000 ns elapsed gives 250.
                val responseTime = TimeUnit.NANOSECONDS.toMillis(SystemClock.elapsedRealtimeNanos() - startTime)
                // Values may be null, for example when the Content-Type header is missing.
                // response_payload_size is "-1" when the response length is unknown.
                val props = mapOf(
                    "url_response_time" to responseTime.toString(),
                    "url_name" to url.toString(),
                    "method" to delegate.requestMethod,
                    "response_code" to delegate.responseCode.toString(),
                    "request_payload_size" to delegate.getRequestProperty("Content-Length"),
                    "response_payload_size" to delegate.contentLength.toString(),
                    "request_content_type" to delegate.getRequestProperty("Content-Type"),
                    "response_content_type" to delegate.contentType
                )
                listener?.trackEvent(HttpMetric(props))
            }
        }
    }

    /**
     * Every override from here on forwards to the delegate. This wrapper's inherited fields, such
     * as doOutput or connected, stay at their defaults, so getters must read from the delegate
     * too.
     */
    override fun setChunkedStreamingMode(chunkLength: Int) {
        delegate.setChunkedStreamingMode(chunkLength)
    }

    override fun disconnect() {
        delegate.disconnect()
    }

    override fun getContent(): Any {
        return delegate.content
    }

    override fun getRequestMethod(): String {
        return delegate.requestMethod
    }

    override fun getErrorStream(): InputStream? {
        return delegate.errorStream
    }

    override fun getContent(classes: Array<out Class<*>>?): Any {
        return delegate.getContent(classes)
    }

    override fun setRequestMethod(method: String?) {
        delegate.requestMethod = method
    }

    override fun usingProxy(): Boolean {
        return delegate.usingProxy()
    }

    override fun getResponseCode(): Int {
        return delegate.responseCode
    }

    override fun getHeaderField(key: String?): String? {
        return delegate.getHeaderField(key)
    }

    override fun setFixedLengthStreamingMode(contentLength: Int) {
        delegate.setFixedLengthStreamingMode(contentLength)
    }

    override fun getHeaderField(pos: Int): String? {
        return delegate.getHeaderField(pos)
    }

    override fun getHeaderFieldKey(posn: Int): String? {
        return delegate.getHeaderFieldKey(posn)
    }

    override fun setFixedLengthStreamingMode(contentLength: Long) {
        delegate.setFixedLengthStreamingMode(contentLength)
    }

    /**
     * getInputStream and getOutputStream connect the delegate implicitly if connect() was not
     * called on this wrapper, and no metric is recorded in that case.
     */
    override fun getInputStream(): InputStream {
        return delegate.inputStream
    }

    override fun getOutputStream(): OutputStream {
        return delegate.outputStream
    }

    override fun getInstanceFollowRedirects(): Boolean {
        return delegate.instanceFollowRedirects
    }

    override fun setInstanceFollowRedirects(followRedirects: Boolean) {
        delegate.instanceFollowRedirects = followRedirects
    }

    override fun toString(): String {
        return delegate.toString()
    }

    override fun getResponseMessage(): String? {
        return delegate.responseMessage
    }

    override fun setConnectTimeout(timeoutMillis: Int) {
        delegate.connectTimeout = timeoutMillis
    }

    override fun getConnectTimeout(): Int {
        return delegate.connectTimeout
    }

    override fun setReadTimeout(timeoutMillis: Int) {
        delegate.readTimeout = timeoutMillis
    }

    override fun getReadTimeout(): Int {
        return delegate.readTimeout
    }

    override fun setDoInput(doInput: Boolean) {
        delegate.doInput = doInput
    }

    override fun getDate(): Long {
        return delegate.date
    }

    override fun getExpiration(): Long {
        return delegate.expiration
    }

    override fun getLastModified(): Long {
        return delegate.lastModified
    }

    override fun getUseCaches(): Boolean {
        return delegate.useCaches
    }

    override fun getDefaultUseCaches(): Boolean {
        return delegate.defaultUseCaches
    }

    /**
     * This must be set before connect() for the untimed path to apply, because connect reads
     * doOutput only once.
     */
    override fun setDoOutput(dooutput: Boolean) {
        delegate.doOutput = dooutput
    }

    override fun getDoInput(): Boolean {
        return delegate.doInput
    }

    override fun setUseCaches(usecaches: Boolean) {
        delegate.useCaches = usecaches
    }

    override fun setIfModifiedSince(ifmodifiedsince: Long) {
        delegate.ifModifiedSince = ifmodifiedsince
    }

    override fun setRequestProperty(field: String?, newValue: String?) {
        delegate.setRequestProperty(field, newValue)
    }

    override fun setDefaultUseCaches(defaultusecaches: Boolean) {
        delegate.defaultUseCaches = defaultusecaches
    }

    override fun getDoOutput(): Boolean {
        return delegate.doOutput
    }

    override fun getIfModifiedSince(): Long {
        return delegate.ifModifiedSince
    }

    override fun getContentType(): String? {
        return delegate.contentType
    }

    override fun getContentEncoding(): String? {
        return delegate.contentEncoding
    }

    override fun addRequestProperty(field: String?, newValue: String?) {
        delegate.addRequestProperty(field, newValue)
    }

    override fun setAllowUserInteraction(allowuserinteraction: Boolean) {
        delegate.allowUserInteraction = allowuserinteraction
    }

    override fun getHeaderFields(): MutableMap<String, MutableList<String>> {
        return delegate.headerFields
    }

    override fun getRequestProperty(field: String?): String? {
        return delegate.getRequestProperty(field)
    }

    override fun getPermission(): Permission {
        return delegate.permission
    }

    /**
     * Returns the delegate's URL, which connect() also reads through url.
     */
    override fun getURL(): URL {
        return delegate.url
    }

    override fun getRequestProperties(): MutableMap<String, MutableList<String>> {
        return delegate.requestProperties
    }

    override fun getHeaderFieldInt(name: String?, default: Int): Int {
        return delegate.getHeaderFieldInt(name, default)
    }

    override fun getHeaderFieldLong(name: String?, default: Long): Long {
        return delegate.getHeaderFieldLong(name, default)
    }

    override fun getHeaderFieldDate(name: String?, default: Long): Long {
        return delegate.getHeaderFieldDate(name, default)
    }

    override fun getAllowUserInteraction(): Boolean {
        return delegate.allowUserInteraction
    }

    override fun getContentLength(): Int {
        return delegate.contentLength
    }

    override fun getContentLengthLong(): Long {
        return delegate.contentLengthLong
    }
}
