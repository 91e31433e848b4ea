package viewmodels.home

import activities.MainActivity
import activities.StartCommand
import app.home.HomeTab
import app.home.SearchState
import app.ui.AccountRepository
import app.ui.AppViewModel
import app.ui.AuthManager
import dashboard2.WidgetItemModel
import dashboard2.WidgetModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home in the started app, against the stand-in server: its tabs, the dashboard's widgets and the search. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private fun signedInHome(): HomeViewModel {
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking {
            auth.loadConfig()
            auth.finishLogin("callback-code")
            // The app's configuration (search groups, dashboard widgets, features), as the start loads it.
            (MainActivity.services.environment as AppViewModel).request(true)
        }
        return HomeViewModel()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    @Test
    fun theDashboardShowsTheConfiguredWidgetsWithTheirItems() {
        val home = signedInHome()
        // The one-time-password item counts the authenticator's accounts of the signed-in user on the device.
        (MainActivity.services.auth as AuthManager).login = "asmirnova"
        val accounts = MainActivity.services.oneTimePassword as AccountRepository
        runBlocking {
            accounts.addAccount("otpauth://totp/ACME:anna?secret=JBSWY3DPEHPK3PXP")
            accounts.addAccount("otpauth://totp/Mail:anna?secret=GEZDGNBVGY3TQOJQ")
            home.loadContent(true)
        }
        waitFor { home.widgetsFlow.value.any { w -> w.items.any { !it.isLoading } } }

        val widget = home.widgetsFlow.value.single()
        assertEquals("Актуальное", widget.title)
        val item = widget.items.single() as WidgetItemModel
        assertEquals(listOf("Одноразовые пароли", "Мои заявки"), item.widgets!!.map { (it as WidgetItemModel).title })
        assertEquals(2, (item.widgets!![0] as WidgetItemModel).counter)
    }

    @Test
    fun aWidgetWhoseItemsAllLoadIsKeptInTheMemoryCache() {
        val home = signedInHome()
        runBlocking { home.loadContent(true) }
        waitFor { home.widgetsFlow.value.any { w -> w.items.any { !it.isLoading } } }
        // The finished widget, with its loaded item, is what the next load starts from.
        val key = "dashboard-widget-" + home.widgetsFlow.value.single().id
        waitFor { MainActivity.services.memoryCache.get(key) != null }
        val cached = MainActivity.services.memoryCache.get(key) as WidgetModel?
        assertEquals(listOf(false), cached?.items?.map { it.isLoading })
    }

    @Test
    fun aTypedQueryFindsTheMatchingItemsAndNoMatchGivesTheEmptyResult() {
        val home = signedInHome()
        home.searchQuery.value = "анна"
        waitFor { home.searchResultsFlow.value.isNotEmpty() && !home.isLoadingFlow.value }
        assertEquals(listOf("Сотрудники"), home.searchResultsFlow.value.map { it.title })
        assertEquals(listOf("Анна Смирнова"), home.searchResultsFlow.value.single().results.map { it.title })

        home.searchQuery.value = "нет такого"
        waitFor { home.resultsStateFlow.value == SearchState.NoSearchResults }
        assertEquals(SearchState.NoSearchResults, home.resultsStateFlow.value)
        assertTrue(home.searchResultsFlow.value.isEmpty())
    }

    @Test
    fun theLastSectionSearchesEveryConfiguredProvider() {
        val home = signedInHome()
        // One section for each configured group, then "Везде" with all their providers.
        assertEquals(listOf("Сотрудники", "Ссылки", "Везде"), home.sectionTitles)
        home.selectedIndex.value = 2
        home.searchQuery.value = "о"
        waitFor { home.searchResultsFlow.value.size == 2 && !home.isLoadingFlow.value }
        assertEquals(setOf("Сотрудники", "Ссылки"), home.searchResultsFlow.value.map { it.title }.toSet())
    }

    @Test
    fun firefightingComesFirstWhenEnabledAndClearingEndsTheSearch() {
        val home = signedInHome()
        assertEquals(listOf(HomeTab.Firefighting, HomeTab.Main, HomeTab.News), home.availableTabsFlow.value)
        assertEquals(HomeTab.Firefighting, home.selectedTab.value)

        home.selectedTab.value = HomeTab.Main
        home.searchState.value = app.home.ContentState.Search
        home.searchQuery.value = "анна"
        home.clearSearch()
        assertEquals(app.home.ContentState.Default, home.searchState.value)
        assertEquals("", home.searchQuery.value)
    }

    @Test
    fun aFailingProviderKeepsTheOthersResultsAndEndsTheLoading() {
        val home = signedInHome()
        // The links provider leaves the server after the configuration named it: its search answers 404.
        StartCommand.server().collection("search-providers").removeIf { it["id"] == "links" }
        home.selectedIndex.value = 2
        home.searchQuery.value = "анна"
        waitFor { home.searchResultsFlow.value.isNotEmpty() && !home.isLoadingFlow.value }
        assertEquals(listOf("Сотрудники"), home.searchResultsFlow.value.map { it.title })
        assertEquals(false, home.isLoadingFlow.value)
    }
}
