package app.callerid

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewManager
import android.view.ViewPropertyAnimator

/** Ends the caller window's hide animation: the animator lets go of it and the window is removed. */
class HideAnimationListener(
    private val view: View,
    private val animator: ViewPropertyAnimator,
    private val overlay: CallerIdOverlay,
    private val windowManager: ViewManager?,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        CallerIdOverlay.removeOverlay(view, windowManager)
    }
}
