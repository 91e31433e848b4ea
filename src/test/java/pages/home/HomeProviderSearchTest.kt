package pages.home

import activities.StartCommand
import dashboard2.SearchProviderModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's search asks each configured provider (the stand-in server's /dashboard/search/{provider}). */
@RunWith(RobolectricTestRunner::class)
class HomeProviderSearchTest {
    @Test
    fun aProviderGivesItsMatchesAndNothingWhenNoneMatch() {
        StartCommand.launchMain()
        val people = SearchProviderModel(url = "/dashboard/search/people", key = "people")

        val found = runBlocking { searchProvider(people, "Анна") }
        assertEquals(1, found.size)
        assertEquals("Сотрудники", found[0].title)
        assertEquals(listOf("Анна Смирнова"), found[0].results.map { it.title })

        assertTrue(runBlocking { searchProvider(people, "нет такого") }.isEmpty())
    }
}
