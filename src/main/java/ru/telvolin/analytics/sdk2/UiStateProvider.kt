/*
 * Builds a new PreCacheShrinkerImpl on every invocation from the component's storage and the
 * shared user-id store.
 */
package ru.telvolin.analytics.sdk2

internal class UiStateProvider(
        private val component: AnalyticsComponents
) : () -> PreCacheShrinkerImpl {
    override fun invoke(): PreCacheShrinkerImpl = PreCacheShrinkerImpl(
            AnalyticsComponents.getStorage(component),
            component.sharedDI.userIdStore
    )
}
