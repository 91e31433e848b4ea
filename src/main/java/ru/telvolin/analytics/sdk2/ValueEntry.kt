package ru.telvolin.analytics.sdk2

internal class ValueEntry(val value: String, val timestamp: Long) : NullableValue() {
    val enabled = true

    /**
     * This always returns the non-null string given at construction.
     */
    override fun getValue(): Any? = value
}
