/*
 * Lets the overlay card be dragged and tapped. A press records its start point in
 * CallerIdOverlay's companion. Each move shifts the shared overlayParams by the finger's delta and
 * pushes them to the window. A release within 10 pixels of the press point runs the click action.
 */
package app.callerid

import android.view.MotionEvent
import android.view.View
import android.view.ViewManager
import app.parse.CallbackAction
import kotlin.math.hypot

internal class DragTouchListener(
    overlay: CallerIdOverlay,
    private val view: View,
    private val windowManager: ViewManager?,
    private val onClickAction: CallbackAction,
): View.OnTouchListener{
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                CallerIdOverlay.downRawX = event.rawX
                CallerIdOverlay.downRawY = event.rawY
                CallerIdOverlay.lastRawX = event.rawX
                CallerIdOverlay.lastRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // The delta is taken as last minus current, so subtracting it moves the window
                // with the finger. A finger going from x 100 to 130 gives dx -30, and x grows by
                // 30.
                val dx = (CallerIdOverlay.lastRawX - event.rawX).toInt()
                val dy = (CallerIdOverlay.lastRawY - event.rawY).toInt()
                CallerIdOverlay.overlayParams.run {
                    x -= dx
                    y -= dy
                }
                (windowManager ?: (view.parent as? ViewManager))?.updateViewLayout(
                    view,
                    CallerIdOverlay.overlayParams
                )
                CallerIdOverlay.lastRawX = event.rawX
                CallerIdOverlay.lastRawY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                v.performClick()
                // The distance is from the press point, not the last move. A travel of 6 by 8
                // pixels gives 10, which is too far to count as a click.
                val clickDistance = hypot(
                    (event.rawX - CallerIdOverlay.downRawX),
                    (event.rawY - CallerIdOverlay.downRawY)
                )
                // 10 pixels
                if (clickDistance < 10) {
                    onClickAction()
                }
            }

            else -> {
                return false
            }
        }
        // Every event reports false, so the view's own touch handling still runs.
        return false
    }
}
