package pages.servicedesk

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.compose.locals.CompositionLocals
import pages.forms.FormScreenParameters
import pages.forms.formSearchableScreen
import viewmodels.servicedesk.ServiceDeskApplicationTaskViewModel

@Composable
fun ServiceDeskApplicationTaskScreen(viewModel: ServiceDeskApplicationTaskViewModel) {
    // Each collectAsState recomposes this screen whenever its flow emits.
    val searchQuery = viewModel.searchQueryState.collectAsState()
    val title = viewModel.titleState.collectAsState()
    val names = viewModel.nameState.collectAsState()
    val roles = viewModel.roleState.collectAsState()
    // A missing query shows an empty caption. Names and roles are passed as State objects, so
    // their values are read inside the content rather than here.
    formSearchableScreen(
        modifier = Modifier.background(CompositionLocals.current.getColor18()),
        caption = searchQuery.value ?: "",
        resource = title.value,
        formParameters = FormScreenParameters(searchEnabled = false, footer = null),
        viewModel = viewModel,
        onClick = { ApplicationTaskToolbar(viewModel) },
        collectMessageState = { ApplicationTaskMessageState() },
        collectTitleDialog = { ApplicationTaskDialogTitle() },
        collectTitlePermission = { ApplicationTaskPermissionTitle() },
        collectMessagePermission = { ApplicationTaskPermissionMessage() },
        onCallback = { ApplicationTaskContent(names, viewModel, roles) },
    )
}
