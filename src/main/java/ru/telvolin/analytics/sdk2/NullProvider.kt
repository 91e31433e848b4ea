/*
 * A single shared function object; every call returns null.
 */
package ru.telvolin.analytics.sdk2

internal object NullProvider : () -> Any? {
    override operator fun invoke(): Any? = null
}
