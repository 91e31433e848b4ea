/*
 * Suspends to return the orientation value fetched from the context data cache.
 */
package ru.telvolin.analytics.sdk2

internal class OrientationScreenFetchReference(private val cache : ContextDataCache) {
    suspend operator fun invoke(): Any? = cache.fetchOrientation()
}
