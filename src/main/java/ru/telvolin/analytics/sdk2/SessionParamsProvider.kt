/*
 * Builds a new ChunkedMessageSender on each call, fixing the chunk size from the current storage
 * state, while the cookie-matching URL is re-read whenever requested.
 */
package ru.telvolin.analytics.sdk2

import kotlin.jvm.internal.Lambda

internal class SessionParamsProvider(
    private val owner: AnalyticsComponents,
) : Lambda<ChunkedMessageSender>(0), () -> ChunkedMessageSender {
    override fun invoke(): ChunkedMessageSender {
        return ChunkedMessageSender(
            networkDataSource = owner.scheduler.value,
            chunkSize = owner.storage.stateFlow().value.requestCount,
            cookieMatchingUrl = { owner.storage.stateFlow().value.cookieMatchingUrl },
        )
    }
}
