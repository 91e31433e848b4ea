/*
 * Records the bottom sheet's latest slide offset in a shared FloatRef. When the sheet starts
 * settling, it either dismisses the fragment and hides the sheet or snaps the sheet back to
 * expanded.
 */
package app.banner

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

class SheetStateCallback(
    val sheetBehavior: BottomSheetBehavior<*>,
    val slideOffset: Ref.FloatRef,
    val fragment: ModalDialogFragment,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        this.slideOffset.element = slideOffset
        if (slideOffset == -0.2f) sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_SETTLING) {
            val state =
                if (slideOffset.element <= -0.2f) {
                    fragment.dismissAllowingStateLoss()
                    BottomSheetBehavior.STATE_HIDDEN
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
            sheetBehavior.state = state
        }
    }
}
