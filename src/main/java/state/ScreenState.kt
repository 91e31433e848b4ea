package state

import app.sheets.CardItem
import app.sheets.ContentStateHolder
import app.sheets.InfoItem
import app.sheets.ViewState

/**
 * What the searchable screen shows (pages.forms.FormSearchableScreen): the first page loading,
 * the list, or an empty, not-found or failure placeholder with its title, text and picture.
 */
sealed interface ScreenState

object LoadingState : ScreenState

object ContentState : ScreenState

class EmptyState(val title: String?, val subtitle: String?, val image: Int?) : ScreenState

class NotFoundState(val title: String?, val subtitle: String?, val image: Int?) : ScreenState

class FailureState(val title: String?, val subtitle: String?, val image: Int?) : ScreenState

/** The searchable screen's state for a view model's state: a load, a failed load, an empty list or a search that found nothing. */
fun ViewState.toScreenState(): ScreenState = when {
    this is app.sheets.LoadingState -> LoadingState
    isRetryable -> FailureState("Не удалось загрузить", "Попробуйте обновить экран", null)
    this is CardItem -> EmptyState(title, description, iconRes)
    this is InfoItem -> NotFoundState(title, description, badge)
    this === ContentStateHolder.empty -> EmptyState("Здесь ничего нет", null, null)
    this === ContentStateHolder.nothingFound -> NotFoundState("Ничего не найдено", "Проверьте, всё ли верно в запросе", null)
    else -> ContentState
}
