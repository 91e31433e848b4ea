/*
 * Pairs two strings, id and name, with data-class equality and copy.
 */
package ru.telvolin.analytics.sdk2

data class InputDeviceModel(
    val id: String,
    val name: String
)
