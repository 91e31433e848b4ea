package ru.telvolin.analytics.sdk2

/**
 * Returns the cached value untyped, possibly null; callers must cast.
 */
class FetchObfuscationReference(private val core: ContextDataCache) {
    suspend operator fun invoke(): Any? = core.fetchIsObfuscated()
}
