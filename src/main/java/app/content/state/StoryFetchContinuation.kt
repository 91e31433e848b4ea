package app.content.state

import content.models.ContentStoryModel
import unnamed.ServiceLocator

// ── fetchStoryLink ────────────────────────────────────────────────────────
// Runs inside runWithState: hands the story's tap URL to the link handler.

internal suspend fun ServiceLocator.fetchStoryLink(model: ContentStoryModel) {
    linkHandler.handleLink(model.tapUrl)
}

// ── markStoryAsRead ───────────────────────────────────────────────────────
// Runs inside runWithState: marks the story with the given id as read.

internal suspend fun ServiceLocator.markStoryAsRead(model: ContentStoryModel) {
    api.stories.markStoryRead(model.id)
}
