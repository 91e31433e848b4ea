package controls.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import viewmodels.base.BaseViewModel

/**
 * A screen whose [topBar] and [content] scroll together (when [scrollable]) above a fixed [bottomBar]; the
 * content gets the space above it in dp (none here: the scaffold keeps it clear of the bars).
 */
@Composable
fun ScreenScaffold(
    viewModel: BaseViewModel,
    scrollable: Boolean,
    topBar: @Composable () -> Unit,
    content: @Composable ColumnScope.(Float) -> Unit,
    bottomBar: @Composable () -> Unit,
) {
    ScreenScaffold(viewModel = viewModel) {
        Column(Modifier.fillMaxSize()) {
            Column(
                Modifier.fillMaxWidth().weight(1f)
                    .then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier),
            ) {
                TopSpacer()
                topBar()
                content(0f)
            }
            bottomBar()
        }
    }
}
