package viewmodels.track

import activities.MainActivity
import activities.StartCommand
import app.ui.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The tracked entities from the started app, against the stand-in server: the list and its search,
// an entity's card (badges, attribute groups, last comment) and its description.
@RunWith(RobolectricTestRunner::class)
class TrackViewModelsTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
        assertEquals(true, check())
    }

    private fun start() {
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking { auth.loadConfig(); auth.finishLogin("callback-code") }
    }

    @Test
    fun listIsSearchedAndAnEntityShowsItsBadgesGroupsAndLastComment() {
        start()
        val list = TrackViewModel()
        list.onAppear()
        waitFor { list.itemsState.value.size == 3 }
        list.searchQuery.value = "портал"
        waitFor { list.itemsState.value.map { it.id } == listOf("TRACK-1") }

        val entity = TrackEntityViewModel("TRACK-1")
        runBlocking { entity.onCreate() }
        waitFor { entity.track.value != null && entity.lastComment.value != null }
        val loaded = entity.track.value!!
        assertEquals(listOf("В работе", "Высокий"), loaded.badges.map { it.label })
        assertEquals(listOf("Основное", "Связи"), entity.trackStateIn.value.map { it.label })
        assertEquals(true, entity.lastComment.value!!.text.orEmpty().contains("Макет согласован"))
    }

    @Test
    fun descriptionComesFromTheEntity() {
        start()
        val model = TrackEntityDescriptionViewModel("TRACK-1")
        waitFor { model.descriptionText.value.contains("Портал заявок") }
    }
}
