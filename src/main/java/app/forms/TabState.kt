package app.forms

import app.data.response.FilterAction
import form.FormEmptyScreen

/**
 * Состояние вкладки.
 */
data class TabState(
    val emptyScreen: FormEmptyScreen?,
    val canLoadMore: Boolean,
    val refreshSource: FilterAction?,
    val focusSearchEmptyScreen: FormEmptyScreen?,
    val entitiesTitle: String?,
    val entitiesGeneralCount: Int?,
    val searchQuery: String,
)
