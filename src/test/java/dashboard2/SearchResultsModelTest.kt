package dashboard2

import dashboard.DashboardSearchEntityType
import dashboard.DashboardSearchResults
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class SearchResultsModelTest {

    @Test
    fun aProviderShowsOnlyEntitiesThatCanBeOpenedAndNothingWhenItFindsNothing() {
        val provider = SearchProviderModel("/search/users", "/search/usersВсе")
        val json = """{"title":"Люди","results":[
            {"id":"1","title":"Анна","tapUrl":"app://user/1","entityType":"user"},
            {"id":"2","title":"Без ссылки"},
            {"id":"3","title":"Вики","tapUrl":"https://wiki"}]}"""

        val model = SearchResultsModel.from(provider, Json.decodeFromString(DashboardSearchResults.serializer(), json))!!

        assertEquals("/search/usersВсе", model.id)
        assertEquals(listOf("1", "3"), model.results.map { it.id })
        assertEquals(DashboardSearchEntityType.Link, model.results[1].entityType)
        assertFalse(model.hasMoreResults)
        assertNull(SearchResultsModel.from(provider, DashboardSearchResults(title = "Люди", results = emptyList())))
    }
}
