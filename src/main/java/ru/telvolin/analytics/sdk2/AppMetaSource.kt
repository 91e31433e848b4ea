/*
 * Holds a session id, index and removed count, with empty and zero defaults, and its toString
 * prints the label SessionWithRemovedEventEntity.
 */
package ru.telvolin.analytics.sdk2

data class AppMetaSource(
    val sessionId: String = "",
    val sessionIndex: Int = 0,
    val countRemoved: Int = 0
) {
    override fun toString(): String =
        "SessionWithRemovedEventEntity(sessionId=$sessionId, sessionIndex=$sessionIndex, countRemoved=$countRemoved)"
}
