/*
 * Copies the animator's Float value onto the view's alpha on every frame, and every mode value
 * takes the same path.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View

public class DimAnimatorListener(
    private val mode: Int,
    private val view: View,
) : ValueAnimator.AnimatorUpdateListener {
    public override fun onAnimationUpdate(animation: ValueAnimator) {
        when (this.mode) {
            0 -> {
                // Animators yielding non-Float values throw ClassCastException here.
                view.setAlpha((animation.getAnimatedValue() as Float).toFloat())
                return
            }

            else -> {
                view.setAlpha((animation.getAnimatedValue() as Float).toFloat())
                return
            }
        }
    }
}
