package app.callerid

import android.view.View
import android.view.ViewManager

/**
 * Posted runnables chosen by [kind]: 9 is the caller window's auto-hide, which CallerIdOverlay posts on every
 * bind. Kinds of other screens are added with them.
 */
class HideRunnable(
    private val target: Any?,
    private val view: View,
    private val windowManager: ViewManager?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as CallerIdOverlay).hideAnimated(view, windowManager)
            else -> throw IllegalStateException("HideRunnable kind $kind")
        }
    }
}
