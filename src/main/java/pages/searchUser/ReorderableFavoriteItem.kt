/*
 * Builds the content of one reorderable favorite-user row. A long-press drag handle saves the
 * order when a drag stops and plays haptic feedback on a held press. The row's card gets corners
 * and padding from its place in the list. Both the handle modifier and the card modifier go to
 * UserView with the user's id.
 */
package pages.searchUser

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import sh.calvin.reorderable.ReorderableCollectionItemScope
import controls.screen.Dimens
import models.UserMember
import viewmodels.employees.UserFavoritesViewModel

/**
 * With three rows, lastIndex is 2. Row 0 rounds its top corners with 10 dp top padding. Row 2
 * rounds its bottom corners with 10 dp bottom padding. Row 1 stays square. A single row, index 0
 * and lastIndex 0, gets both.
 */
internal fun ReorderableFavoriteItem(
    viewModel: UserFavoritesViewModel,
    hapticFeedback: HapticFeedback,
    index: Int,
    lastIndex: Int,
    item: UserMember
): @Composable ReorderableCollectionItemScope.(Boolean) -> Unit = { _ ->
    val dragHandleModifier = Modifier
    val updatedDragHandleModifier = dragHandleModifier.longPressDraggableHandle(
        onDragStopped = remember(viewModel) { { viewModel.saveOrder() } }
    ).pointerInput(Unit) {
        // awaitEachGesture restarts detection after every gesture, so each new press can trigger
        // feedback again. remember(viewModel) keeps one onDragStopped lambda until the view model
        // changes.
        awaitEachGesture {
            LongPressGestureLambda(this, hapticFeedback)
        }
    }

    // First item rounds the top corners, last item the bottom ones
    val itemShape = RoundedCornerShape(
        topStart = if (index == 0) Dimens.cornerRadius else 0.dp,
        topEnd = if (index == 0) Dimens.cornerRadius else 0.dp,
        bottomEnd = if (index == lastIndex) Dimens.cornerRadius else 0.dp,
        bottomStart = if (index == lastIndex) Dimens.cornerRadius else 0.dp
    )

    val itemModifier = Modifier
        .clip(itemShape)
        .background(Dimens.cardBackground())
        .padding(
            top = if (index == 0) 10.dp else 0.dp,
            bottom = if (index == lastIndex) 10.dp else 0.dp
        )

    UserView(
        itemModifier,
        item.id,
        updatedDragHandleModifier,
    )
}
