/*
 * Pairs an InternalEvent with a row id, sid and time stamp.
 */
package ru.telvolin.analytics.sdk2

data class CachedEventEntity(
    val id: Long,
    val sid: String,
    val timeStamp: Long,
    val event: InternalEvent,
)
