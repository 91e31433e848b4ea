/*
 * A NullableValue holding fixed text and a timestamp; enabled is always true.
 */
package ru.telvolin.analytics.sdk2

internal class ValueEntry(private val text: String, val timestamp: Long) : NullableValue<String>() {
    val enabled = true

    override fun getValue(): String = text
}
