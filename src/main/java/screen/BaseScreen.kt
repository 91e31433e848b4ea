package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.screen.Dimens
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import viewmodels.forms.FormSearchableViewModel

/**
 * A searchable list screen (pages.forms.FormSearchableScreen) under a bar with [title]: [headerTitle] heads the
 * list, [topContent] follows it; [loadingContent] shows while the first page loads and [errorContent] after a
 * failure. [shouldNavigateToScreen] is handed each route the screen asks to open.
 */
@Composable
fun BaseScreen(
    title: String,
    headerTitle: String,
    actionBarConfig: ActionBarConfig,
    viewModel: FormSearchableViewModel<*>,
    shouldNavigateToScreen: (String) -> Unit,
    topContent: @Composable () -> Unit,
    loadingContent: @Composable () -> Unit,
    errorContent: @Composable () -> Unit,
) {
    val items by viewModel.itemsState.collectAsState()
    FormSearchableScreen(
        title = title,
        params = FormScreenParameters(hasSearch = false),
        viewModel = viewModel,
        failureContent = { _, _ -> errorContent() },
        loading = loadingContent,
        item = { entity ->
            if (entity == items.firstOrNull()) Column {
                Text(
                    headerTitle,
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    style = LocalTypography.current.h4.compact,
                    color = CompositionLocals.current.textPrimary,
                )
                topContent()
            }
        },
    )
}
