package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.screen.Dimens
import pages.forms.FormScreenParameters
import pages.forms.formSearchableScreen
import viewmodels.forms.FormSearchableViewModel

/**
 * A searchable list screen under a bar with [title]: [headerTitle] heads the content, [topContent]
 * follows it; [loadingContent] shows while the first page loads and [errorContent] after a failure.
 * [shouldNavigateToScreen] is handed each route the screen asks to open.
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
    formSearchableScreen(
        title = title,
        parameters = FormScreenParameters(hasSearch = false),
        viewModel = viewModel,
        emptyContent = errorContent,
        loadingContent = loadingContent,
    ) {
        Column {
            Text(
                headerTitle,
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                style = LocalTypography.current.h4.compact,
                color = CompositionLocals.current.textPrimary,
            )
            topContent()
        }
    }
}
