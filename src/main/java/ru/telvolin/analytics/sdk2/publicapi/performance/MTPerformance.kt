package ru.telvolin.analytics.sdk2.publicapi.performance

/**
 * The entry point to analytics performance related APIs
 */
interface MTPerformance {
    /**
     * Each call creates a separate trace identified by the given name.
     */
    fun newTrace(name: String): MTTrace

    val httpTracker: HttpTracker

    /**
     * Http request tracker
     */
    interface HttpTracker {
        /**
         * Gets interceptor for okhttp builder
         */
        val interceptor: MTInterceptor

        /**
         * Disable/enable http connection tracking
         */
        fun disableHttpConnectionTracker(): Result<Unit>
        /**
         * Toggles report failure through the returned Result rather than a thrown exception.
         */
        fun enableHttpConnectionTracker(): Result<Unit>

        /**
         * Set urls, that should be excluded from tracking
         */
        fun setExcludedUrls(urls: List<String>): Result<Unit>
    }
}
