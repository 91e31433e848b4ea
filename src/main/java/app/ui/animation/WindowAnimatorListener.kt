package app.ui.animation

import android.animation.Animator
import android.app.Activity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.banner.ModalDialogFragment
import app.ui.dim.DimOverlayView
import ru.telvolin.app.R
import ru.telvolin.design.blur.BlurView
import utils.ThemeUtils

/**
 * Mode sets what host and container must be. Mode 0 needs a FrameLayout and a DimOverlayView, mode 1
 * a ModalDialogFragment and a BlurView, and other modes a Window and a BlurView. A mismatch throws
 * ClassCastException.
 */
public class WindowAnimatorListener(
    private val host: Any,
    private val container: FrameLayout,
    private val mode: Int,
) : Animator.AnimatorListener {
    public override fun onAnimationCancel(animator: Animator) {
        when (this.mode) {
            0, 1, 2 -> {}

            else -> {}
        }
    }

    public override fun onAnimationEnd(animator: Animator) {
        when (this.mode) {
            0 -> {
                // Android calls onAnimationEnd after a cancel too, so the overlay is removed
                // whether the animation completes or is cancelled.
                return (this.host as FrameLayout).removeView(this.container as DimOverlayView)
            }

            else -> {
                return
            }
        }
    }

    public override fun onAnimationRepeat(animator: Animator) {
        when (this.mode) {
            0, 1, 2 -> {}

            else -> {}
        }
    }

    public override fun onAnimationStart(animator: Animator) {
        when (this.mode) {
            0 -> {
                return
            }

            1 -> {
                // Returns without changes if the fragment has no activity or the activity has no
                // window.
                val activity: Activity? = (host as ModalDialogFragment).getActivity()
                if (activity == null) {
                    return
                }
                val window: Window? = activity.getWindow()
                if (window == null) {
                    return
                }
                val decorView: View = window.getDecorView()
                // Dark status bar icons in a light theme, light icons in a dark theme.
                WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars =
                    !ThemeUtils.isDarkTheme((this.container as BlurView).getContext())
                return
            }

            else -> {}
        }
        // Every mode other than 0 and 1 reaches this point.
        val window2 = this.host as Window
        val decorView2: View = window2.getDecorView()
        // Light status bar icons regardless of theme, a transparent status bar and a hidden
        // container, ready to be animated in.
        WindowInsetsControllerCompat(window2, decorView2).isAppearanceLightStatusBars = false
        val container: View = this.container as BlurView
        window2.setStatusBarColor(ContextCompat.getColor(container.getContext(), R.color.transparent))
        container.setAlpha(0.0f)
    }
}
