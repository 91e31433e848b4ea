package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Mode 1 takes the view out of its parent once its fade-out ends (a modal's blur overlay).
 */
public class AnimationDispatchListener(
    private val view: View,
    private val mode: Int,
) : AnimatorListenerAdapter() {
    public override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            1 -> (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}
