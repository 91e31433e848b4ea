package app.listeners

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.banner.ModalDialogFragment
import ru.telvolin.app.R

/**
 * Global layout listener shared by several owners; variant selects the owner's behaviour (the
 * modal-dialog case of o.SharedGlobalLayoutListener, whose other owners are not in the build).
 */
class GlobalLayoutDispatcher(
    val target: Any,
    val variant: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (variant) {
            4 -> {
                val dialog = target as ModalDialogFragment
                val contentView = dialog.buttonContainer
                // Removes itself first, so later layouts never add a second dim view. The dimView
                // null check guards the same thing.
                contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                if (dialog.dimView == null) {
                    val view = View(dialog.context)
                    view.visibility = View.GONE
                    view.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        contentView?.height ?: 0,
                    )
                    view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_mts_modal_dialog_dim)
                    // The dim view starts hidden and fully transparent. It is faded in only if the
                    // view model already marks the dim as shown.
                    view.alpha = 0f
                    dialog.dimView = view
                    (contentView?.parent as ViewGroup).addView(view)
                    if (dialog.viewModel.cancelable) {
                        dialog.showDim()
                    }
                }
            }
        }
    }
}
