/*
 * Forwards every pre-draw pass to the owner's updateBlur and never cancels the drawing.
 */
package blur

import android.view.ViewTreeObserver

class BlurPreDrawListener(private val owner: RenderScriptBlur) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        owner.updateBlur()
        return true
    }
}
