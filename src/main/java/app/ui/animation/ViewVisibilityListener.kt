package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Mode 0 hides the view once a fade-out ends; mode 1 shows it as a fade-in starts.
 */
public class ViewVisibilityListener(
    private val mode: Int,
    private val view: View,
) : AnimatorListenerAdapter() {
    public override fun onAnimationStart(animation: Animator) {
        if (mode == 1) view.visibility = View.VISIBLE
    }

    public override fun onAnimationEnd(animation: Animator) {
        if (mode == 0) view.visibility = View.GONE
    }
}
