package app.ui.animation

import android.animation.Animator
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.i0_2
import androidx.core.view.m2_2
import androidx.core.view.n2_2
import androidx.core.view.o2_2
import app.banner.ModalDialogFragment
import app.reflect.calls.SupportUtils
import compat.ContextColors
import overlay.OverlayView
import ru.telvolin.app.android.R
import ru.telvolin.design.blur.BlurView
import utils.ThemeUtils

/**
 * Mode sets what host and container must be. Mode 0 needs a FrameLayout and an OverlayView, mode 1
 * a ModalDialogFragment and a BlurView, and other modes a Window and a BlurView. A mismatch throws
 * ClassCastException.
 */
public class WindowAnimatorListener(
    private val host: Any,
    private val container: FrameLayout,
    private val mode: Int,
) : Animator.AnimatorListener {
    public override fun onAnimationCancel(animator: Animator?) {
        when (this.mode) {
            0, 1, 2 -> {}

            else -> {}
        }
    }

    public override fun onAnimationEnd(animator: Animator?) {
        when (this.mode) {
            0 -> {
                // Android calls onAnimationEnd after a cancel too, so the overlay is removed
                // whether the animation completes or is cancelled.
                return (this.host as FrameLayout).removeView(this.container as OverlayView)
            }

            else -> {
                return
            }
        }
    }

    public override fun onAnimationRepeat(animator: Animator?) {
        when (this.mode) {
            0, 1, 2 -> {}

            else -> {}
        }
    }

    public override fun onAnimationStart(animator: Animator?) {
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
                val builder: i0_2 =
                    i0_2(decorView)
                // Picks the helper by API level: 35 and up, 30 to 34, and below 30.
                val sdkInt: Int = Build.VERSION.SDK_INT
                val builder2: SupportUtils =
                    if (sdkInt >= 35) {
                        o2_2(window, builder)
                    } else if (sdkInt >= 30) {
                        n2_2(window, builder)
                    } else {
                        m2_2(window, builder)
                    }
                // Passes true in a light theme and false in a dark theme.
                builder2.setSelectedState(!ThemeUtils.isDarkTheme((this.container as BlurView).getContext()))
                return
            }

            else -> {}
        }
        // Every mode other than 0 and 1 reaches this point.
        val window2 = this.host as Window
        val decorView2: View = window2.getDecorView()
        val builder3: i0_2 =
            i0_2(decorView2)
        val sdkInt2: Int = Build.VERSION.SDK_INT
        val builder4: SupportUtils =
            if (sdkInt2 >= 35) {
                o2_2(window2, builder3)
            } else if (sdkInt2 >= 30) {
                n2_2(window2, builder3)
            } else {
                m2_2(window2, builder3)
            }
        // Passes false regardless of theme, makes the status bar transparent and hides the
        // container, ready to be animated in.
        builder4.setSelectedState(false)
        val container: View = this.container as BlurView
        window2.setStatusBarColor(ContextColors.getColor(container.getContext(), R.color.transparent))
        container.setAlpha(0.0f)
    }
}
