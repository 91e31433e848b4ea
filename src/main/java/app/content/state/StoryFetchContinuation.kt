package app.content.state

import content.models.ContentStoryModel
import app.ui.LinkHandler
import unnamed.ServiceLocator

// ── fetchStoryLink ────────────────────────────────────────────────────────
// Runs inside runWithState: hands the story's tap URL to the link handler.

internal suspend fun ServiceLocator.fetchStoryLink(model: ContentStoryModel) {
    // Only called for a story with a tap URL.
    (linkHandler as LinkHandler).handleLink(model.tapUrl!!, null, true)
}

// ── markStoryAsRead ───────────────────────────────────────────────────────
// Runs inside runWithState: marks the story with the given id as read.

internal suspend fun ServiceLocator.markStoryAsRead(model: ContentStoryModel) {
    api.contentApi.markStoryRead(model.id)
}
