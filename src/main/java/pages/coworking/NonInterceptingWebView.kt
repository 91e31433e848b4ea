package pages.coworking

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

// WebView that never handles touches, so they reach the enclosing layout.
class NonInterceptingWebView(context: Context) : WebView(context) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false declines the gesture, so later events of that gesture are not delivered
     * here.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
