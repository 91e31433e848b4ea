/*
 * Reports a view's first drawn frame exactly once. On the first onDraw it calls the reporter, then
 * posts its own removal to the main looper. The view is held weakly, so removal is skipped if the
 * view is gone.
 */
package ru.telvolin.analytics.sdk2

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal class OneShotDrawListener(
    private val viewRef: WeakReference<View>,
    private val onDrawCallback: FirstFrameReporter
) : ViewTreeObserver.OnDrawListener {

    private val handler = Handler(Looper.getMainLooper())
    private val drawn = AtomicBoolean(false)

    override fun onDraw() {
        // compareAndSet lets only the first onDraw report, even if further draws arrive before the
        // posted removal runs.
        if (drawn.compareAndSet(false, true)) {
            onDrawCallback.reportFirstFrame()
            // the listener cannot be removed from inside onDraw, so it is detached afterwards
            handler.post { detachListener(this) }
        }
    }

    companion object {
        private fun detachListener(listener: OneShotDrawListener) {
            val view = listener.viewRef.get() ?: return
            val observer = view.viewTreeObserver
            // Removing a listener from a dead ViewTreeObserver throws IllegalStateException, so a
            // dead observer is left alone.
            if (observer.isAlive) {
                observer.removeOnDrawListener(listener)
            }
        }
    }
}
