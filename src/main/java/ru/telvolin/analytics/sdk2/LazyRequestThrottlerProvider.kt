package ru.telvolin.analytics.sdk2

/**
 * Each invoke builds a new RequestThrottler from the current settings. Nothing is cached.
 */
public class LazyRequestThrottlerProvider(private val owner: AnalyticsComponents) : () -> RequestThrottler {
    override fun invoke(): RequestThrottler =
        RequestThrottler(
            settings = owner.configModule().getSettings(),
            currentTime = owner.sharedDI().sharedSystemCurrentTimeSource(),
        )
}
