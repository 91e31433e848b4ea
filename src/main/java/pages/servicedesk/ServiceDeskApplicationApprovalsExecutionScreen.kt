/*
 * Renders a request's approvals and execution as one form screen with tabs but no search or
 * filters, drawing each list item by its runtime type. The view model's items, names and roles
 * flows are collected as state. The items also set the mode: the screen is in execution mode when
 * the first item is a worklog entry. In that mode the screen gets a background colour from the
 * composition locals, and the task's reply content is added after the last item. Approvers and
 * tasks are drawn by the two card composables below, and a task card calls the view model's
 * openTask with the task's id.
 */
package pages.servicedesk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.forms.ComposableLambda2
import pages.forms.FormListItem
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import servicedesk2.ServiceDeskApplicationApprovementModel
import servicedesk2.ServiceDeskApplicationTaskModel
import servicedesk2.ServiceDeskApplicationTaskWorklogItemModel
import viewmodels.servicedesk.ServiceDeskApplicationApprovalsExecutionViewModel

/**
 * Экран согласований и исполнения заявки
 */
@Composable
fun ApprovalsExecutionScreen(
    viewModel: ServiceDeskApplicationApprovalsExecutionViewModel
) {
    val data = viewModel.itemsState.collectAsState()
    val names = viewModel.nameState.collectAsState()
    val roles = viewModel.roleState.collectAsState()

    // An empty list gives null here, so the mode is off. Only the first item is checked, so a list
    // of mixed types follows its head.
    val isExecution = data.value.firstOrNull() is ServiceDeskApplicationTaskWorklogItemModel
    // Without execution mode the plain Modifier is passed through with no background.
    var modifier: Modifier = Modifier
    if (isExecution) modifier = modifier.background(CompositionLocals.current.getColor18())

    // Tabs are on, while search and filters are off: the approvers, the tasks (or the one task's
    // worklog with its reply).
    FormSearchableScreen(
        modifier = modifier,
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = "Согласование и исполнение",
        params = FormScreenParameters(
            hasTabs = true, hasSearch = false, hasFilters = false, hasFiltersButton = false
        ),
        viewModel = viewModel,
        item = { item ->
            when (item) {
                is ServiceDeskApplicationApprovementModel -> ApprovementCard(item)
                is ServiceDeskApplicationTaskModel -> TaskCard(item) { viewModel.openTask(item.id) }
                is ServiceDeskApplicationTaskWorklogItemModel -> FormListItem(viewModel, ComposableLambda2(2), item)
            }
            // The one task's reply follows its worklog.
            if (isExecution && item == data.value.lastOrNull()) ApplicationTaskContent(names, viewModel, roles)
        },
    )
}

/** An approver: the name, the state of the approval and the comments. */
@Composable
fun ApprovementCard(item: ServiceDeskApplicationApprovementModel) {
    MiddleScreenRoundedColumn(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
        // The heading falls back from the name to the login and then to an empty string, so Text
        // always gets a non-null string.
        Text(item.name ?: item.login.orEmpty(), style = LocalTypography.current.h4.text, color = LocalAppColors.current.textPrimary)
        item.description?.let {
            Text(it, style = LocalTypography.current.p3.regular, color = LocalAppColors.current.textSecondary)
        }
        // Each comment gets its own column with 8 dp of top padding. A null comment list shows
        // nothing, and a null title or text is skipped on its own while the other part still
        // shows.
        item.approvementComments?.forEach { comment ->
            Column(Modifier.padding(top = 8.dp)) {
                comment.title?.let { Text(it, style = LocalTypography.current.p3.bold, color = LocalAppColors.current.textPrimary) }
                comment.text?.let { Text(it, style = LocalTypography.current.p3.regular, color = LocalAppColors.current.textPrimary) }
            }
        }
    }
    // The spacer is outside the rounded column, so it separates one card from the next instead of
    // adding padding inside a card.
    VerticalSpacer(8.dp)
}

/** A task of the execution: its name and state; a tap opens its worklog. */
@Composable
fun TaskCard(task: ServiceDeskApplicationTaskModel, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the tap area also covers the 20 by 16 dp
    // inner padding and not just the text.
    MiddleScreenRoundedColumn(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 16.dp)) {
        Text(task.name, style = LocalTypography.current.h4.text, color = LocalAppColors.current.textPrimary)
        task.statusDescription?.let {
            Text(it, style = LocalTypography.current.p3.regular, color = LocalAppColors.current.textSecondary)
        }
    }
    VerticalSpacer(8.dp)
}
