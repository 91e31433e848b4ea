/*
 * Builds a new RequestThrottler on every invoke, reading owner.configModule.value settings and the
 * shared time source at that moment.
 */
package ru.telvolin.analytics.sdk2

public class LazyRequestThrottlerProvider(private val owner: AnalyticsComponents) : () -> RequestThrottler {
    override fun invoke(): RequestThrottler =
        RequestThrottler(
            blockedRequestDao = owner.configModule.value.settings,
            systemCurrentTimeSource = owner.sharedDI.defaultTimeSource,
        )
}
