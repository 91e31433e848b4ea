package ru.telvolin.analytics.sdk2

internal class HttpClientFactory(private val owner: AnalyticsComponents) : () -> Any {

    /**
     * Each call builds a new client. The result is typed Any, so callers must cast it.
     */
    override fun invoke(): Any {
        return ExperimentsNetworkClient(
            owner.Storage(),
            owner.networkModule.provideTrustManager(),
            owner.networkModule.provideSSLSocketFactory(),
            owner.networkModule.provideClient(),
            owner.networkModule.provideClientDisabledRedirects(),
            owner.networkModule.provideClientWithoutGzip(),
            owner.CacheModule(),
        )
    }
}
