/*
 * Renders one user row in search results, picking one of two UserRow call shapes from the variant
 * fixed at construction. Both branches share the same padding and pass a click handler built from
 * the model and the row's view model, with the integer argument set to 1 for variant 0 and 0
 * otherwise.
 */
package pages.searchUser

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.sheets.ViewState
import app.ui.actions.UserRowViewModel
import controls.screen.Dimens
import controls.user.UserRow
import pages.forms.FormScreenModifier
import viewmodels.employees.SearchUserViewModel

class SearchUserItemContent2(val model: SearchUserViewModel, val variant: Int) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        viewState: ViewState,
        index: Int,
        userRowViewModel: UserRowViewModel,
        formScreenModifier: FormScreenModifier
    ) {
        val modifier = Modifier.padding(
            horizontal = Dimens.horizontalPadding,
            vertical = Dimens.itemVerticalPadding
        )
        // Any variant other than 0 takes the else branch, so variants 1 and 7 render identically.
        if (variant == 0) {
            // Keying remember on model and userRowViewModel keeps one handler across
            // recompositions and rebuilds it only when either key changes.
            val onClick = remember(model, userRowViewModel) {
                ContinuationCase0(model, userRowViewModel, 1)
            }
            UserRow(userRowViewModel, modifier, false, false, onClick = onClick)
        } else {
            val onClick = remember(model, userRowViewModel) {
                ContinuationCase0(model, userRowViewModel, 0)
            }
            UserRow(userRowViewModel, modifier, onClick = onClick)
        }
    }
}
