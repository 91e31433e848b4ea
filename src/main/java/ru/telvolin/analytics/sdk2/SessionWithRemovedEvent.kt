/*
 * Immutable value holding a session id, its index and countRemoved, with a no-argument
 * constructor.
 */
package ru.telvolin.analytics.sdk2

data class SessionWithRemovedEvent(
    val sessionId: String,
    val sessionIndex: Int,
    val countRemoved: Int
) {
    constructor() : this("", 0, 0)
}
