/*
 * Turns an internal event into a metric record whose labels are all strings taken from the event
 * and its meta.
 */
package ru.telvolin.analytics.sdk2

/** Builds metric records from events. @suppress */
internal object MetricEventBuilder {
    /** Builds a [MetricRecord] with the specified [metric] and [flowId] from this event. */
    fun InternalEvent.buildEvent(metric: String, flowId: String): MetricRecord {
        // Falls back to the current time in milliseconds when the event timestamp cannot be
        // parsed.
        val ts = with(IsoDateFormatter) { mmEvent.timestamp.parseIsoDate() }?.time ?: System.currentTimeMillis()
        // String templates turn a missing ma_global_counter or UserID key into the text "null"
        // rather than dropping the label.
        return MetricRecord(metric, mmEvent.event, ts, mapOf(
            "flow_id" to flowId,
            "client_id" to meta.clientId,
            "session_id" to meta.session.sid,
            "hit_id" to "${meta.r}",
            "global_counter" to "${mmEvent.contentObject["ma_global_counter"]}",
            "counter" to "${meta.session.mc}",
            "is_system" to "$isSystemEvent",
            "hit_type" to mmEvent.eventType,
            "hit_name" to mmEvent.event,
            "hit_screen_name" to mmEvent.title,
            "user_id" to "${mmEvent.ecosystemObject["UserID"]}"
        ))
    }
}
