/*
 * Creates a new LinkManagerImpl on each call from the container's auto-data cache, timer and
 * dispatchers; a failed cast throws ClassCastException.
 */
package ru.telvolin.analytics.sdk2

class LinkManagerFactory(val container: AnalyticsComponents) : () -> LinkManagerImpl {
    override fun invoke(): LinkManagerImpl {
        return LinkManagerImpl(
            this.container.sharedDI.autoDataCache as AppIdentityProvider,
            this.container.timer,
            this.container.sharedDI.dispatchers as DispatcherProvider
        )
    }
}
