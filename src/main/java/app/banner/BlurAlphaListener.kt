/*
 * Drives a BlurView's alpha from an integer animator, scaling 0..255 to 0..1 opacity.
 */
package app.banner

import android.animation.ValueAnimator
import ru.telvolin.design.blur.BlurView

class BlurAlphaListener(
    val view: BlurView,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For example, 128 yields about 0.502.
        if (mode == 0) view.alpha = (animation.animatedValue as Int) / 255.toFloat()
        else view.alpha = (animation.animatedValue as Int) / 255.toFloat()
    }
}
