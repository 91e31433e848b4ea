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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.toScreenState
import unnamed.ServiceLocator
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
}
