package ru.telvolin.analytics.sdk2

import android.view.View
import android.view.Window

/**
 * Передаёт decor view окна в [ViewDrawListenerUtils.addDrawListener] вместе с [FirstFrameReporter].
 */
class WindowEdgeToEdgeInstaller(
    private val window: Window,
    private val config: AppLifecycleMetrics,
) : () -> Unit {

    /**
     * Reading decorView makes the window create its decor if it has none yet.
     */
    override fun invoke() {
        val decorView: View = window.decorView
        decorView.addDrawListener(FirstFrameReporter(config))
    }
}
