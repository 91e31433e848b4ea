package pages.servicedesk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sheets.ViewState
import controls.empty.EmptyScreen
import ru.telvolin.app.images.SharedResourcesImages
import viewmodels.servicedesk.ServiceDeskServiceViewModel

/**
 * Содержимое экрана сервис-деска.
 * Класс выбирает отображаемый экран в зависимости от текущего состояния
 */
 class ServiceDeskServiceContent(
    private val viewModel: ServiceDeskServiceViewModel,
    private val listState: LazyListState, /*Состояние списка на отображение*/
    private val screenState: State<ViewState>, /*Текущее состояние экрана*/
    private val categoryItems: State<List<Any>?>,
    private val items: State<List<Any>?>, /*Элементы на отображение*/
    private val emptyStateData: State<ViewState.InfoItem?>
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope, /*Область колонки*/
        topPadding: Dp, /*Отступ сверху*/
        bottomPadding: Dp /*Отступ снизу*/
    ) {
        // The screen is chosen by the state's type alone. Note that EmptyValue shows search
        // results from categoryItems, not from items.
        when (val value = screenState.value) {
            is ViewState.FailedState -> Shimmer(
                padding = topPadding
            )

            is ViewState.CardItem -> NoResults(
                scope = scope,
                topPadding = topPadding,
                bottomPadding = bottomPadding,
                onNothingFound = viewModel::nothingFound
            )

            is ViewState.EmptyValue -> SearchResults(
                data = categoryItems.value,
                listState = listState,
                topPadding = topPadding,
                bottomPadding = bottomPadding,
                onNothingFound = viewModel::nothingFound
            )

            is ViewState.InfoItem -> EmptyScreen(
                title = value.title,
                image = SharedResourcesImages.nothing_found,
                paddingTop = 32.dp + topPadding,
                paddingBottom = bottomPadding,
                action = {
                    EmptyScreenAction(viewModel = viewModel)
                }
            )

            else -> {
                // While items is still null this branch draws nothing at all.
                items.value?.let {
                    // An empty list shows the empty screen only on the template route. On any
                    // other route an empty list still goes to ServiceDeskContent.
                    if (viewModel.isTemplateRoute && it.isEmpty()) {
                        // The title and image fall back to fixed defaults when emptyStateData or
                        // its fields are null. The description stays null. The top offset matches
                        // the InfoItem screen: a topPadding of 56dp gives 88dp.
                        EmptyScreen(
                            title = emptyStateData.value?.title ?: "В категории пока нет шаблонов",
                            description = emptyStateData.value?.description,
                            image = emptyStateData.value?.badge
                                ?: SharedResourcesImages.nothing_found,
                            paddingTop = 32.dp + topPadding,
                            paddingBottom = bottomPadding
                        )
                    } else {
                        // The pause and resume callbacks ignore their argument and always call the
                        // view model without it.
                        ServiceDeskContent(
                            padding = topPadding,
                            bottomPadding = bottomPadding,
                            listState = listState,
                            data = it,
                            onPause = {
                                viewModel.onPause()
                            },
                            onResume = {
                                viewModel.onResume()
                            },
                        )
                    }
                }


            }

        }
    }
}
