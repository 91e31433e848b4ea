package ru.telvolin.analytics.sdk2

internal class ValueEntry(private val value: String, private val timestamp: Long) : NullableValue() {
    private val enabled = true

    /**
     * This always returns the non-null string given at construction.
     */
    override fun getValue(): Any? = value
}
