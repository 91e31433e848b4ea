/*
 * Public holder that pairs a flow id with its list of Long variants.
 */
package ru.telvolin.analytics.sdk2

class FlowVariants(
    val flowId: String,
    val variants: List<Long>,
)
