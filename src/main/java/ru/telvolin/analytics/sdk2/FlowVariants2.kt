package ru.telvolin.analytics.sdk2

/**
 * This is not a data class, so equality and hashCode are by identity.
 */
class FlowVariants2(val flowId: String, val variants: List<Long>)
