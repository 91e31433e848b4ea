/*
 * Function object that returns owner.storage on each call, typed as Any?.
 */
package ru.telvolin.analytics.sdk2

internal class StorageProvider(private val owner: AnalyticsComponents) : () -> Any? {
    override fun invoke(): Any? {
        return owner.storage
    }
}
