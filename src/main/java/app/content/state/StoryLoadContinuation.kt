package app.content.state

import content.models.ContentStoryModel
import kotlinx.coroutines.delay
import viewmodels.content.ContentStoriesViewModel

// ── loadStoryWithDelay ────────────────────────────────────────────────────
//   1. runWithState { fetchStoryLink(model) }
//   2. delay(500)
//   3. runWithState with a follow-up step for the story

internal suspend fun ContentStoriesViewModel.loadStoryWithDelay(model: ContentStoryModel) {
    runWithState { fetchStoryLink(model) }
    delay(500L)
    runWithState { showStory(model) }
}

// ── loadAndMarkStory ──────────────────────────────────────────────────────
//   1. runWithState { markStoryAsRead(model) }
//   2. runWithState with a follow-up step for the view model
internal suspend fun ContentStoriesViewModel.loadAndMarkStory(model: ContentStoryModel) {
    runWithState { markStoryAsRead(model) }
    runWithState { reloadStories() }
}
