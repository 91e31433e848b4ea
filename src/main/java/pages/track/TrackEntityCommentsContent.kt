/*
 * Builds the track comments block as column content: hasComments becomes true or null for the
 * null-based shimmering state, which gets the comments placeholder and the comments list.
 */
package pages.track

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import app.ui.news.NullBasedShimmeringScreenState

import track.coroutines.TrackEntityCommentModel

import viewmodels.track.TrackEntityViewModel

// показ списка комментариев + плейсхолдер
internal fun TrackCommentsContent(
    hasComments: Boolean,
    commentsState: TrackEntityCommentModel,
    viewModel: TrackEntityViewModel,
    listState: State<LazyListState>,
    scrollState: State<ScrollState>,
): @Composable ColumnScope.() -> Unit = {
    NullBasedShimmeringScreenState(
        models = if (hasComments) true else null,
        placeholder = { TrackEntityCommentsPlaceholder() },
    ) {
        // The list and scroll states are read through value inside the returned lambda, so each
        // composition gets their current values.
        TrackEntityCommentsList(
            commentsModel = commentsState,
            handleInteractions = viewModel.rememberComments(),
            listState = listState.value,
            scrollState = scrollState.value,
        )
    }
}
