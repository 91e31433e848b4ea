package pages.searchUser

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.ReorderableItem
import app.sheets.ViewState
import models.UserMember
import pages.forms.FormScreenModifier
import viewmodels.employees.UserFavoritesViewModel

// Each favorite user is wrapped in a reorderable item keyed by the user's id
internal fun FavoriteItemsContent(
    reorderState: ReorderableLazyListState,
    viewModel: UserFavoritesViewModel,
    hapticFeedback: HapticFeedback,
    lastIndex: Int
): @Composable LazyItemScope.(ViewState, Int, UserMember, FormScreenModifier) -> Unit =
    { _, index, item, _ ->
        val itemKey = item.id

        ReorderableItem(
            reorderState,
            itemKey,
            content = ReorderableFavoriteItem(
                viewModel = viewModel,
                hapticFeedback = hapticFeedback,
                index = index,
                lastIndex = lastIndex,
                item = item,
            ),
        )
    }
