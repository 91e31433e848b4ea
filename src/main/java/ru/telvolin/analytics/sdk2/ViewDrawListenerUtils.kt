package ru.telvolin.analytics.sdk2

import android.view.View
import java.lang.ref.WeakReference

/**
 * Adds the one-shot draw listener only while the tree observer is alive, and holds the view
 * weakly.
 */
internal fun View.addDrawListener(onDrawCallback: FirstFrameReporter) {
    if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnDrawListener(
            OneShotDrawListener(WeakReference(this), onDrawCallback)
        )
    }
}
