package systembars

import android.animation.ValueAnimator
import android.app.Activity

/**
 * Colours the activity's status bar, at once or animated from the colour it has now.
 */
object SystemBars {
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int, animate: Boolean) {
        val window = activity.window
        if (!animate) {
            window.statusBarColor = color
            return
        }
        ValueAnimator.ofArgb(window.statusBarColor, color).apply {
            addUpdateListener { window.statusBarColor = it.animatedValue as Int }
        }.start()
    }
}
