package webview

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView
import kotlin.math.abs

/**
 * Scrolling in the WebView can affect the scroll position of a parent container,
 * as the WebView doesn't know it shouldn't propagate touch events. This custom WebView adds sane
 * touch event propagation:
 *
 * 1. A horizontal Move is kept inside the WebView as this causes the site to pan right-to-left (or vice versa),
 *    tracking the touches in x.
 * 2. A vertical Move is delegated to the parent so that the parent container scrolls.
 * 3. Once a gesture is ended, the parent may intercept touches again.
 *
 * While we can't nest scroll, we ensure that the WebView does not get in the way of it.
 */
internal class TouchInterceptWebView(
    context: Context,
) : WebView(context) {

    // Move events are never intercepted, so they always reach onTouchEvent
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_MOVE -> false
            else -> super.onInterceptTouchEvent(event)
        }
    }

    override fun canScrollVertically(direction: Int): Boolean = false

    var touchStartX: Float = 0f
    var touchStartY: Float = 0f

    // Ensure that the above scenarios are upheld
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = when (event.action) {
            MotionEvent.ACTION_DOWN -> TouchAction.Down
            MotionEvent.ACTION_MOVE -> TouchAction.Move
            else -> TouchAction.End
        }

        if (action == TouchAction.Down) {
            touchStartX = event.x
            touchStartY = event.y
        }

        val xCurrent = event.x
        val yCurrent = event.y

        val target = when (action) {
            TouchAction.Down -> TouchTarget.KeepInWebView
            TouchAction.Move -> if (abs(xCurrent - touchStartX) > abs(yCurrent - touchStartY)) {
                TouchTarget.KeepInWebView
            } else {
                TouchTarget.DelegateToParent
            }
            TouchAction.End -> TouchTarget.Release
        }

        return when (target) {
            TouchTarget.KeepInWebView -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                super.onTouchEvent(event)
            }
            TouchTarget.DelegateToParent -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return false
            }
            TouchTarget.Release -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return super.onTouchEvent(event)
            }
        }
    }

    private enum class TouchAction { Down, Move, End }

    /** Where a touch goes: kept in the web view, left to the parent, or released at the gesture's end. */
    private enum class TouchTarget { KeepInWebView, DelegateToParent, Release }
}
