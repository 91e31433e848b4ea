package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Leaves the view at its target alpha when the fade ends, also after a cancel.
 */
public class AlphaAnimationListener(
    private val view: View,
    private val alpha: Float,
) : AnimatorListenerAdapter() {
    public override fun onAnimationEnd(animation: Animator) {
        view.alpha = alpha
    }
}
