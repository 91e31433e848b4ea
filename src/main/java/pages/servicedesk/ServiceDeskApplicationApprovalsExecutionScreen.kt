package pages.servicedesk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import app.compose.locals.LocalProvider
import pages.forms.FormScreenParameters
import pages.forms.formSearchableScreen
import servicedesk2.ApplicationTaskWorklogItemModel
import viewmodels.servicedesk.ServiceDeskApplicationApprovalsExecutionViewModel
import ComposableScreenLambda
import TrackedCode
import FormSearchableScreenContent

/**
 * Экран согласований и исполнения заявки
 */
@Composable
fun ApprovalsExecutionScreen(
    viewModel: ServiceDeskApplicationApprovalsExecutionViewModel
) {
    //строка поиска
    val tempSearchValue = viewModel.searchValue.collectAsState()
    val data = viewModel.items.collectAsState()
    val isPublished = viewModel.isPublished.collectAsState()
    val createAction = viewModel.createAction.collectAsState()

    // Execution mode depends only on the type of the first item. An empty list counts as not
    // execution, and the mode is re-evaluated whenever items emits.
    val isExecution = data.value.firstOrNull() is ApplicationTaskWorklogItemModel
    var modifier: Modifier = Modifier
    // The background colour is applied only in execution mode. Otherwise the modifier stays a
    // plain Modifier.
    if (isExecution) modifier = modifier.background(LocalProvider.current.getColor18())

    // Tabs are on, while search and filters are off, so only the tab and empty-state slots matter
    // here.
    formSearchableScreen(
        viewModel = viewModel,
        parameters = FormScreenParameters(
            hasTabs = true, hasSearch = false, hasFilters = false, hasFiltersButton = false
        ),
        tempSearchValue = tempSearchValue.value,
        modifier = modifier,
        isDatePicker = TrackedCode(isExecution, data),
        contentLambda = FormSearchableScreenContent(viewModel = viewModel),
        noItemsChild = ComposableSingletonsA.contentLambdaTwo,
        searchEmpty = ComposableSingletonsA.contentLambdaThree,
        filterEmpty = ComposableSingletonsA.contentLambdaFour,
        action = ComposableScreenLambda(
            isPublished = isPublished, viewModel = viewModel,
            createAction = createAction
        ),
    )

}
