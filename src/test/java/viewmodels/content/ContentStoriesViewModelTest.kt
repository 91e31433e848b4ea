package viewmodels.content

import activities.StartCommand
import app.news.OverlayTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Home's stories from the started app, against the stand-in server: home's reload brings them, and an
// opened story shows as read while the others stay unread.
@RunWith(RobolectricTestRunner::class)
class ContentStoriesViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    @Test
    fun loadsTheStoriesAndMarksTheOpenedOneRead() {
        StartCommand.launchMain()
        val stories = ContentStoriesViewModel()
        runBlocking { stories.data.reload() }
        waitFor { stories.itemsState.value.size == 2 }
        assertEquals(listOf("s1", "s2"), stories.itemsState.value.map { it.id })
        assertEquals(listOf(OverlayTheme.Dark, OverlayTheme.Light), stories.itemsState.value.map { it.overlayTheme })
        assertEquals(listOf(false, false), stories.itemsState.value.map { it.isRead })

        stories.showStory(stories.itemsState.value.first())
        assertEquals(listOf(true, false), stories.pendingStories!!.map { it.isRead })
        runBlocking { stories.flushPendingStories() }
        waitFor { stories.itemsState.value.firstOrNull()?.isRead == true }
        assertEquals(listOf(true, false), stories.itemsState.value.map { it.isRead })
    }
}
