package viewmodels.content

import activities.StartCommand
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The news list and a news item's details from the started app, against the stand-in server: the
// list takes its title from the news configuration, a search narrows it, and the details bring the html.
@RunWith(RobolectricTestRunner::class)
class ContentNewsViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    @Test
    fun listsSearchesAndOpensNews() {
        StartCommand.launchMain()
        val news = ContentNewsViewModel()
        news.onAppear()
        waitFor { news.itemsState.value.size == 2 && !news.isCurrentTabLoading() }
        assertEquals(listOf("n1", "n2"), news.itemsState.value.map { it.id })
        assertEquals("Новости", news.titleState.value)

        news.searchQuery.value = "итоги"
        waitFor { news.itemsState.value.map { it.id } == listOf("n2") }
        assertEquals(listOf("n2"), news.itemsState.value.map { it.id })

        val details = ContentNewsDetailsViewModel("n1")
        details.onAppear()
        waitFor { details.details.value != null }
        assertEquals("<p>Офис на Лесной открыт для всех.</p>", details.details.value?.htmlContent)
        assertEquals(listOf("Важно"), details.details.value?.badges)
    }
}
