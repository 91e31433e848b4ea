package ru.telvolin.analytics.sdk2

import kotlin.jvm.internal.Lambda

internal class SessionParamsProvider(
    private val owner: AnalyticsComponents,
) : Lambda<ChunkedMessageSender>(0), () -> ChunkedMessageSender {
    /**
     * Each call builds a new sender, reading the scheduler and the configured request count at
     * that moment.
     */
    override fun invoke(): ChunkedMessageSender {
        return ChunkedMessageSender(
            requestExecutor = owner.scheduler.value,
            threshold = owner.storage.config.value.requestCount,
        )
    }
}
