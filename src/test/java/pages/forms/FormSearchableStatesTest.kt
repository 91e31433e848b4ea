package pages.forms

import activities.StartCommand
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.forms.Identifiable
import app.forms.ListQuery
import app.sheets.ContentStateHolder
import app.sheets.ScreenStates
import calendar.CalendarThemed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.toScreenState
import unnamed.ServiceLocator
import app.data.response.FilterAction
import kotlinx.coroutines.CompletableDeferred
import viewmodels.forms.FormSearchableViewModel

/** The searchable screen's placeholders: a search that finds nothing, and a failed load, each with its own title. */
@RunWith(RobolectricTestRunner::class)
class FormSearchableStatesTest {
    private class Model : FormSearchableViewModel<Identifiable>() {
        override suspend fun fetchPage(serviceLocator: ServiceLocator, query: ListQuery): Any? = null
        override suspend fun fetchAll(serviceLocator: ServiceLocator) {}
    }

    private fun shownFor(state: app.sheets.ViewState): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = Model()
        activity.setContent {
            CalendarThemed {
                FormSearchableScreenContent(
                    viewModel = model, lazyListState = rememberLazyListState(), vmState = state.toScreenState(),
                    modifier = androidx.compose.ui.Modifier, itemModifier = androidx.compose.ui.Modifier, params = null,
                    entities = emptyList(), recentEntities = emptyList(), contentShape = RectangleShape,
                    backgroundColor = Color.White, topPadding = 0.dp, bottomPadding = 0.dp,
                    item = {}, recentHeader = { _, _ -> },
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return StartCommand.nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { t -> t.text } }
    }

    @Test
    fun aSearchThatFindsNothingAndAFailedLoadShowTheirPlaceholders() {
        assertTrue(shownFor(ContentStateHolder.nothingFound).contains("Ничего не найдено"))
        assertTrue(shownFor(ScreenStates.failedState).contains("Не удалось загрузить"))
    }

    private class Row(override val id: String) : Identifiable

    // The screen asks for a page while the first load runs: the page's load replaces it, and once the page is in the
    // list is shown (the first load ended while the page loaded, which left the screen loading without end).
    @Test
    fun aPageThatReplacedTheFirstLoadShowsTheList() {
        activities.MainActivity.services.errorHandler = unnamed.ErrorHandler(activities.MainActivity.services)
        val gate = CompletableDeferred<Unit>()
        val model = object : FormSearchableViewModel<Row>() {
            override suspend fun fetchPage(serviceLocator: ServiceLocator, query: ListQuery): Any {
                gate.await()
                return app.forms.FormState(items = listOf(Row("1")))
            }
            override suspend fun fetchAll(serviceLocator: ServiceLocator) {}
        }
        fun pending() = model.pendingJobs[model.getCurrentGroupKey()]?.second?.filterType
        StartCommand.idle(300) // the model's own first loads (its search and tab collectors) start
        model.launchIo { model.renderState(FilterAction.Appear, null) }
        StartCommand.waitUntil("the first load") { pending() == FilterAction.Appear }
        model.loadNextPage()
        StartCommand.waitUntil("the page's load") { pending() == null && model.isPageLoading.value }
        gate.complete(Unit)
        StartCommand.waitUntil("the page") { !model.isPageLoading.value }
        StartCommand.idle(200)
        assertEquals(ContentStateHolder.filled, model.state.value)
    }
}
