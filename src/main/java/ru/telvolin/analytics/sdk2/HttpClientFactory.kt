/*
 * Builds a new ExperimentsNetworkClient on each call from the owner's storage, shared networking
 * pieces and retry module, and returns it as Any.
 */
package ru.telvolin.analytics.sdk2

internal class HttpClientFactory(private val owner: AnalyticsComponents) : () -> Any {

    override fun invoke(): Any {
        return ExperimentsNetworkClient(
            owner.storage,
            owner.sharedDI.trustManager,
            owner.sharedDI.socketFactory,
            owner.sharedDI.httpClient,
            owner.sharedDI.pinningClient,
            owner.sharedDI.unverifiedClient,
            owner.retryModule.value,
        )
    }
}
