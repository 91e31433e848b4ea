/*
 * Reads owner.appStateModule.value afresh on every invocation.
 */
package ru.telvolin.analytics.sdk2

class DependencyGetter (private val owner: AnalyticsComponents) :
    () -> Any? {
    override fun invoke(): Any? {
        return owner.appStateModule.value
    }

}
