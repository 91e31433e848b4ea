/*
 * When the dialog is shown, this finds the Material sheet container, forces it open, starts the
 * owner's blur-in animation and registers a slide/state callback. The only difference between the
 * branches is which callback is attached. Each callback gets the same stateHolder this listener
 * was built with, so the slide offset it records can be read by whoever holds that FloatRef.
 */
package app.banner

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import ru.telvolin.app.R

/**
 * mode 0 attaches SwipeDismissCallback; any other value (the modal page) attaches
 * SheetStateCallback, which dismisses the owner when the sheet is dragged away.
 */
internal class BottomSheetShowListener(
  private val bottomSheetHost: BottomSheetDialog,
  private val sheetOwner: ModalDialogFragment,
  private val stateHolder: Ref.FloatRef,
  private val mode: Int,
) : DialogInterface.OnShowListener {

  override fun onShow(di: DialogInterface) {
    when (mode) {
      0 -> {
        bottomSheetHost.run {
          // This runs in onShow, when the dialog's content is attached; the cast throws if
          // design_bottom_sheet is absent.
          val bottomSheetView = findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
          val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
          // Setting STATE_EXPANDED here shows the whole sheet at once instead of leaving it at a
          // peek height.
          bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

          sheetOwner.animateBlurIn()

          val bottomSheetCallback = SwipeDismissCallback(bottomSheetBehavior, stateHolder)
          bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        }
      }
      else -> {
        val modalSheetOwner = sheetOwner

        bottomSheetHost.run {
          val bottomSheetView = findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
          val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
          bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

          modalSheetOwner.animateBlurIn()

          // Unlike the mode 0 branch, this callback also receives the owner fragment.
          val bottomSheetCallback = SheetStateCallback(bottomSheetBehavior, stateHolder, modalSheetOwner)
          bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        }
      }
    }
  }
}
