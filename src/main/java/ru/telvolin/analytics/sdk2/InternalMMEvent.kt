/*
 * Plain event record whose fields all have defaults: empty strings and maps, and a timestamp from
 * formatIsoDate called on a null receiver at creation.
 */
package ru.telvolin.analytics.sdk2

data class InternalMMEvent(
    val timestamp: String = with(IsoDateFormatter) { null.formatIsoDate() },
    val event: String = "",
    val eventType: String = "",
    val title: String = "",
    val crossLink: String = "",
    val stackTrace: String = "",
    val crashCause: String = "",
    val eventData: Map<String, Any?> = emptyMap(),
    val ecosystemObject: Map<String, Any?> = emptyMap(),
    val contentObject: Map<String, Any?> = emptyMap()
)
