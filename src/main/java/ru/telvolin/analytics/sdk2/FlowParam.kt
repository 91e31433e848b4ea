package ru.telvolin.analytics.sdk2

/**
 * One internal meta row of a flow (for example its fetchingTime), keyed by flowId and key.
 */
data class FlowParam(val flowId: String, val key: String, val value: String)
