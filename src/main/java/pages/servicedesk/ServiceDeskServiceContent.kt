/*
 * Chooses and draws the service desk's template screen from Compose State holders given at
 * construction, which are read again each time invoke recomposes. It holds two lists:
 * categoryItems is shown when the state is filled, and items is shown in the fallback branch and
 * is the index space for star taps. Both list branches open a template through the view model's
 * execute, calling loadService with the template's tapUrl. Both report star taps to
 * ServiceDeskServiceCallback(viewModel, 1).
 */
package pages.servicedesk

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sheets.ContentStateHolder
import app.sheets.FailedState
import app.sheets.InfoItem
import app.sheets.ViewState
import controls.EmptyScreen
import form.FormEmptyScreen
import servicedesk2.ServiceDeskBlueprintModel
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
    private val categoryItems: State<List<ServiceDeskBlueprintModel>?>,
    private val items: State<List<ServiceDeskBlueprintModel>?>, /*Элементы на отображение*/
    private val emptyStateData: State<Any?>
) {
    /**
     * As an operator invoke, an instance is drawn by calling it like a composable with the two
     * paddings.
     */
    @Composable
    operator fun invoke(
        topPadding: Dp, /*Отступ сверху*/
        bottomPadding: Dp /*Отступ снизу*/
    ) {
        // The screen is chosen by the state: the search's results (or nothing found) over the
        // templates, the load's error, the shimmer, else the templates.
        val openTemplate: (ServiceDeskBlueprintModel) -> Unit = { viewModel.execute { viewModel.loadService(it.tapUrl) } }
        // Branches are checked in order, so any state that matches none of them falls through to
        // the items list at the end.
        when (val value = screenState.value) {
            is FailedState -> Shimmer(
                height = topPadding
            )

            // Empty and nothing-found share one screen. Its top padding is 32 dp plus the
            // caller's, so a 56 dp top padding gives 88 dp.
            ContentStateHolder.empty, ContentStateHolder.nothingFound -> EmptyScreen(
                title = "Ничего не найдено",
                iconRes = SharedResourcesImages.nothing_found,
                topPadding = 32.dp + topPadding,
                bottomPadding = bottomPadding
            )

            // Star taps here give a position in categoryItems, which is mapped to the same
            // template's position in items. With categoryItems [B, D] and items [A, B, C, D], a
            // tap at 1 picks D and sends 3. A template missing from items sends -1.
            ContentStateHolder.filled -> ServiceDeskContent(
                topPadding = topPadding,
                bottomPadding = bottomPadding,
                listState = listState,
                items = categoryItems.value.orEmpty(),
                onItemClick = openTemplate,
                onStarClick = { index -> ServiceDeskServiceCallback(viewModel, 1)(items.value.orEmpty().indexOf(categoryItems.value.orEmpty()[index])) }
            )

            is InfoItem -> EmptyScreen(
                title = value.title,
                iconRes = SharedResourcesImages.nothing_found,
                topPadding = 32.dp + topPadding,
                bottomPadding = bottomPadding
            )

            else -> {
                // When items is null, this branch draws nothing.
                items.value?.let {
                    // The empty screen is used only on the template route. Elsewhere an empty list
                    // still goes to ServiceDeskContent.
                    if (viewModel.isTemplateRoute && it.isEmpty()) {
                        // The title falls back to a fixed default when emptyStateData is null.
                        val emptyScreen = emptyStateData.value as FormEmptyScreen?
                        EmptyScreen(
                            title = emptyScreen?.title ?: "В категории пока нет шаблонов",
                            description = emptyScreen?.description,
                            iconRes = SharedResourcesImages.nothing_found,
                            topPadding = 32.dp + topPadding,
                            bottomPadding = bottomPadding
                        )
                    } else {
                        // Here the list shown is items itself, so the star index is passed on
                        // unchanged.
                        ServiceDeskContent(
                            topPadding = topPadding,
                            bottomPadding = bottomPadding,
                            listState = listState,
                            items = it,
                            onItemClick = openTemplate,
                            onStarClick = { index -> ServiceDeskServiceCallback(viewModel, 1)(index) }
                        )
                    }
                }
            }
        }
    }
}
