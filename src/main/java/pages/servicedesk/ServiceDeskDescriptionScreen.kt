package pages.servicedesk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import controls.screen.ScreenScaffold
import viewmodels.servicedesk.ServiceDeskDescriptionViewModel

@Composable
fun ServiceDeskDescriptionScreen(viewModel: ServiceDeskDescriptionViewModel) {
    // The State objects, not their values, go to the content, so new values are read and
    // recomposed inside it.
    val descriptionState = viewModel.descriptionState.collectAsState()
    val error = viewModel.errorState.collectAsState()
    ScreenScaffold(
        viewModel = viewModel,
        topBar = ServiceDeskDescriptionLambdas.topBar,
        content = ScreenScaffoldContent(
            errorState = error, descriptionState = descriptionState, screenIndex = 0),
    )
}
