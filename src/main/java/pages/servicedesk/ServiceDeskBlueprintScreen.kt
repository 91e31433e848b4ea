package pages.servicedesk

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import controls.EmptyScreen
import controls.screen.ScreenScaffold
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel

/**
 * A template (its form opens once it is allowed): the first commit's compiled bar (BlueprintTopBar, with its
 * star and menu) and page (BlueprintWebContent), or the failure of its load.
 */
@Composable
fun ServiceDeskBlueprintScreen(viewModel: ServiceDeskBlueprintViewModel) {
    val favourite = viewModel.blueprintState.collectAsState()
    val shown = viewModel.loadingState.collectAsState()
    val url = viewModel.urlFlow.collectAsState()
    val failure = viewModel.failureState.collectAsState()
    val menuExpanded = remember { mutableStateOf(false) }
    // The bodies are remembered: a new one each pass would recompose them without end.
    val topBar = remember(viewModel) { BlueprintTopBar(favourite, viewModel, menuExpanded) }
    val page = remember(viewModel) { BlueprintWebContent(viewModel, shown, url) }
    ScreenScaffold(viewModel = viewModel) {
        Column {
            (rememberComposableLambda(1196824038, true, topBar) as @Composable () -> Unit)()
            if (failure.value != null) {
                EmptyScreen(title = "Не удалось открыть шаблон", topPadding = 32.dp)
            } else {
                (rememberComposableLambda(445923597, true, page) as @Composable () -> Unit)()
            }
        }
    }
}
