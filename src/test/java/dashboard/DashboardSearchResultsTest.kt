package dashboard

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DashboardSearchResultsTest {

    @Test
    fun decodesProviderResultsWithTheirEntityTypes() {
        val json = """{"title":"Сотрудники","results":[
            {"id":"u1","title":"Иван","tapUrl":"app://user/u1","entityType":"user","themeImageUrl":{"light":"l.png"}},
            {"id":"l1","title":"Портал","tapUrl":"https://portal","entityType":"link"}]}"""

        val results = Json.decodeFromString(DashboardSearchResults.serializer(), json)

        assertEquals("Сотрудники", results.title)
        assertEquals(listOf(DashboardSearchEntityType.User, DashboardSearchEntityType.Link), results.results!!.map { it.entityType })
        assertEquals("l.png", results.results!![0].themeImageUrl!!.light)
        assertNull(results.results!![1].subtitle)
    }

    @Test
    fun anEmptyResultStaysAnEmptyListAndRoundTrips() {
        val empty = Json.decodeFromString(DashboardSearchResults.serializer(), """{"results":[]}""")

        assertEquals(emptyList<DashboardSearchEntity>(), empty.results)
        assertNull(empty.title)
        assertEquals("""{"results":[]}""", Json.encodeToString(DashboardSearchResults.serializer(), empty))
    }
}
