package pages.home

import activities.MainActivity
import activities.StartCommand
import androidx.lifecycle.ViewModelProvider
import app.home.HomeTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.home.HomeViewModel

// The news tab's header shows the news configuration's categories; a tap on one lists that category's news.
@RunWith(RobolectricTestRunner::class)
class HomeNewsCategoriesTest {
    @Test
    fun aTappedCategoryListsItsNews() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        val home = ViewModelProvider(activity as MainActivity)[HomeViewModel::class.java]
        home.selectedTab.value = HomeTab.News
        StartCommand.waitUntil("the categories") { StartCommand.texts(activity).contains("События") }
        StartCommand.perform(activity, "tap:События")
        val news = home.getNewsViewModel()
        StartCommand.waitUntil("the category's news") { news.itemsState.value.map { it.id } == listOf("n2") }
        assertEquals(2, news.groupIndexFlow.value)
    }
}
