package pages.servicedesk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import controls.screen.Dimens
import pages.forms.ComposableLambda2
import pages.forms.FormListItem
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import viewmodels.servicedesk.ServiceDeskApplicationTaskViewModel
import viewmodels.servicedesk.ServiceDeskApplicationTaskWorklogViewModel

@Composable
fun ServiceDeskApplicationTaskScreen(viewModel: ServiceDeskApplicationTaskViewModel) {
    // Each collectAsState recomposes this screen whenever its flow emits.
    val searchQuery = viewModel.subtitleState.collectAsState()
    val names = viewModel.nameState.collectAsState()
    val roles = viewModel.roleState.collectAsState()
    // The task's name is the title; its worklog, then the reply. Names and roles are passed as
    // State objects, so their values are read inside the content rather than here.
    FormSearchableScreen(
        modifier = Modifier.background(CompositionLocals.current.getColor18()),
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = searchQuery.value,
        params = FormScreenParameters(hasSearch = false, hasFiltersButton = false),
        viewModel = viewModel,
        item = { FormListItem(viewModel, ComposableLambda2(2), it) },
        bottomBar = { Column(Modifier.padding(horizontal = Dimens.horizontalPadding)) { ApplicationTaskContent(names, viewModel, roles) } },
    )
}

/** The reply to the task: a button with the task's reply text that opens its reply form. */
@Composable
fun ApplicationTaskContent(names: State<String?>, viewModel: ServiceDeskApplicationTaskWorklogViewModel<*>, roles: State<String?>) {
    if (names.value != null) {
        Button(onClick = { viewModel.reply() }, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            Text(roles.value ?: "Ответить")
        }
    }
}
