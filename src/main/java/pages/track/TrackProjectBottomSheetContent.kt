/*
 * Bottom-sheet fragment that renders BottomSheetScrollableContentImpl for itself, passing false
 * and an empty content block. It stores an ItemListState as type.
 */
package pages.track

import androidx.compose.runtime.Composable
import app.data.response.ItemListState
import pages.bottomSheet.BottomSheetScrollableContentImpl
import pages.forms.ComposeFragment

class TrackProjectBottomSheet(val type: ItemListState) : ComposeFragment() {
    @Composable
    override fun FragmentContent() {
        BottomSheetScrollableContentImpl(
            this,
            false,
            content = { }
        )
    }
}
