package app.ui.animation

import android.animation.ValueAnimator
import androidx.fragment.app.FragmentActivity
import colors.ColorMixer
import overlay.OverlayView

public class ColorTransitionListener(
    private val startColor: Int,
    private val view: OverlayView,
    private val updateStatusBar: Boolean,
    private val activity: FragmentActivity,
) : ValueAnimator.AnimatorUpdateListener {
    public override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each frame mixes the animated value, taken as the end color, with the fixed start color.
        // An animator yielding non-Int values throws here.
        val end: Int = (animation.getAnimatedValue() as Int).toInt()
        val color = ColorMixer.mix(startColor, end)
        view.setBackgroundColor(color)
        // The status bar copies the overlay color only when this was requested.
        if (updateStatusBar) {
            activity.getWindow().setStatusBarColor(color)
        }
    }
}
