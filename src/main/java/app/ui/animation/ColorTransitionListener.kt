package app.ui.animation

import android.animation.ValueAnimator
import androidx.fragment.app.FragmentActivity
import androidx.core.graphics.ColorUtils
import app.ui.dim.DimOverlayView

public class ColorTransitionListener(
    private val startColor: Int,
    private val view: DimOverlayView,
    private val updateStatusBar: Boolean,
    private val activity: FragmentActivity,
) : ValueAnimator.AnimatorUpdateListener {
    public override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each frame gives the fixed start color the animated value (0..255) as its alpha. An
        // animator yielding non-Int values throws here.
        val alpha: Int = (animation.getAnimatedValue() as Int).toInt()
        val color = ColorUtils.setAlphaComponent(startColor, alpha)
        view.setBackgroundColor(color)
        // The status bar copies the overlay color only when this was requested.
        if (updateStatusBar) {
            activity.getWindow().setStatusBarColor(color)
        }
    }
}
