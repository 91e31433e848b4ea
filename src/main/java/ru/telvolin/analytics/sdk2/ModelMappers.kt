/*
 * Converts between SessionWithRemovedEvent and AppMetaSource by copying session id, session index
 * and removed count; each function reverses the other.
 */
package ru.telvolin.analytics.sdk2

internal fun SessionWithRemovedEvent.toAppMetaSource(): AppMetaSource = AppMetaSource(
        sessionId = this.sessionId,
        sessionIndex = this.sessionIndex,
        countRemoved = this.countRemoved
    )

internal fun AppMetaSource.toSessionWithRemovedEvent(): SessionWithRemovedEvent = SessionWithRemovedEvent(
        sessionId = this.sessionId,
        sessionIndex = this.sessionIndex,
        countRemoved = this.countRemoved
    )
