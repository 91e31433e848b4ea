package pages.home

import activities.MainActivity
import activities.StartCommand
import androidx.lifecycle.ViewModelProvider
import app.home.HomeTab
import viewmodels.home.HomeViewModel
import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// Home as the started app shows it, signed in as the start command does: a query typed into home's search
// field shows its matches or the empty result, and the main tab the dashboard's widget.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    private fun shows(activity: Activity, text: String): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            if (StartCommand.nodes(activity).any { it.config.toString().contains(text) }) return true
            StartCommand.idle(200)
        }
        return false
    }

    // Home's view model, which the home route keeps in the activity's store.
    private fun home(activity: Activity) = ViewModelProvider(activity as MainActivity)[HomeViewModel::class.java]

    private fun steps(activity: Activity, steps: String) = steps.split(';').forEach { StartCommand.perform(activity, it) }

    @Test
    fun aTypedQueryShowsTheMatchesOrTheEmptyResultAndTheMainTabItsWidget() {
        val activity = StartCommand.launchMain()
        steps(activity, "tap:Войти;web:Войти;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;wait:1000")
        steps(activity, "tap:Поиск;wait:1000;type:Поиск=Анна;wait:1500")
        // What a tap on the "Главная" chip of the open search does (the chips are drawn, but a test's
        // semantics tree doesn't hold them).
        home(activity).selectedTab.value = HomeTab.Main
        assertTrue(shows(activity, "Анна Смирнова"))
        steps(activity, "type:Поиск=нет такого")
        assertTrue(shows(activity, "Ничего не найдено"))

        // Home's own content loads when it appears again.
        steps(activity, "back;route:/about-app;back")
        // The dashboard's widget (its items' texts reach a test's semantics tree late, see HomeViewModelTest).
        assertTrue(shows(activity, "Актуальное"))
    }
}
