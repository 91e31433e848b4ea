package animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/** Spins the view (a loader) around its centre, one turn a second, until it is cleared. */
fun View.startSpinAnimation() {
    val spin = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    spin.duration = 1000L
    spin.interpolator = LinearInterpolator()
    spin.repeatCount = Animation.INFINITE
    startAnimation(spin)
}
