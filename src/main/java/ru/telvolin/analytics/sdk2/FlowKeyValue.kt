/*
 * Holds one string key and value, tagged with the flow identifier it belongs to.
 */
package ru.telvolin.analytics.sdk2

class FlowKeyValue(val flowId: String, val key: String, val value: String)
