/*
 * Records every slide offset into the shared stateHolder. When the sheet starts settling, it
 * chooses hidden or expanded from the last recorded offset, so a short drag snaps back.
 */
package app.banner

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

internal class SwipeDismissCallback(
  private val bottomSheetBehavior: BottomSheetBehavior<*>,
  private val stateHolder: Ref.FloatRef,
) : BottomSheetBehavior.BottomSheetCallback() {

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
    stateHolder.element = slideOffset

    // An offset of -1 means the sheet has slid fully out of view.
    if (slideOffset == -1f) {
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
  }

  override fun onStateChanged(bottomSheet: View, newState: Int) {
    if (newState == BottomSheetBehavior.STATE_SETTLING) {
      // For example, a release at -0.3 hides the sheet, while one at -0.1 reopens it fully.
      bottomSheetBehavior.state = if (stateHolder.element <= -0.2f) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_EXPANDED
    }
  }
}
