/*
 * An error handler function that accepts any throwable and does nothing with it.
 */
package ru.telvolin.analytics.sdk2

object IgnoreErrorHandler : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {}
}
