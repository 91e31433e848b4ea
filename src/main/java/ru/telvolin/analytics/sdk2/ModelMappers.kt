package ru.telvolin.analytics.sdk2

/**
 * Copies the three fields one to one, so the two mappers are exact inverses.
 */
internal fun SessionWithRemovedEvent.toAppMetaSource(): AppMetaSource = AppMetaSource(
        sessionId = this.sessionId,
        eventId = this.eventId,
        developerRecommendation = this.developerRecommendation
    )

internal fun AppMetaSource.toSessionWithRemovedEvent(): SessionWithRemovedEvent = SessionWithRemovedEvent(
        sessionId = this.sessionId,
        eventId = this.eventId,
        developerRecommendation = this.developerRecommendation
    )
