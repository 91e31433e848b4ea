package ru.telvolin.analytics.sdk2

import android.view.Window
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for a window's callback, passing every call on to it, and tells [listeners] each time
 * the window's content changes (its decor view then exists).
 */
internal class WindowCallbackWrapper(private val delegate: Window.Callback) : Window.Callback by delegate {
    val listeners = CopyOnWriteArrayList<DecorViewReadyCallback>()

    override fun onContentChanged() {
        delegate.onContentChanged()
        listeners.forEach { it.onContentChanged(this) }
    }
}

/**
 * Runs [onReady] once, when the window's decor view has been made, then leaves the wrapper.
 */
internal class DecorViewReadyCallback(private val onReady: () -> Unit) {
    fun onContentChanged(wrapper: WindowCallbackWrapper) {
        if (wrapper.listeners.remove(this)) onReady()
    }
}

/** How the app was started, as the start metric reports it. */
internal enum class AppStartType(val value: String) { COLD("cold"), WARM("warm"), HOT("hot") }
