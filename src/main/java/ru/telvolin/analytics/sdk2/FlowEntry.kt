/*
 * Immutable holder of three strings; equality is by reference, not content.
 */
package ru.telvolin.analytics.sdk2

class FlowEntry(
    val flowId: String,
    val key: String,
    val value: String
)
