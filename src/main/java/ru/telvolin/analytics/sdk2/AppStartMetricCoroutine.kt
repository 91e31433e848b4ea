/*
 * Starts the repository's loadState on the supplied scope with async and returns the Deferred so
 * callers can await or cancel it.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class AppStartMetricCoroutine(
    private val scope: CoroutineScope,
    private val enricher: MergedDataRepository,
) {

    fun start(): Deferred<Any?> = scope.async {
        enricher.loadState()
    }
}
