package app.content.state

import content.models.ContentStoryModel
import kotlinx.coroutines.delay
import viewmodels.content.ContentStoriesViewModel

// ── loadStoryWithDelay ────────────────────────────────────────────────────
//   1. runWithState { it.fetchStoryLink(model) }
//   2. delay(500)
//   3. runWithState with a follow-up step for the story

internal suspend fun ContentStoriesViewModel.loadStoryWithDelay(model: ContentStoryModel) {
    runWithState { it.fetchStoryLink(model) }
    delay(500L)
    runWithState { showStory(model) }
}

// ── loadAndMarkStory ──────────────────────────────────────────────────────
//   1. runWithState { it.markStoryAsRead(model) }
//   2. runWithState with a follow-up step for the view model
internal suspend fun ContentStoriesViewModel.loadAndMarkStory(model: ContentStoryModel) {
    runWithState { it.markStoryAsRead(model) }
    runWithState { reloadStories() }
}
