/*
 * Turns changes to the monitor's two flags into Choreographer registration. Enabling schedules the
 * first frame callback after 4000 ms, and so does returning to the foreground while enabled.
 * Disabling removes the callback, and so does moving to the background while enabled. Both flags
 * start false.
 */
package frameskip

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import logging.AuthScreen

/**
 * Backs the boolean flags of [FrameSkipMonitor]; [kind] 0 is `enabled`, any other value is `appInBackground`.
 */
class ToggleObserver(
    val monitor: FrameSkipMonitor,
    val kind: Int,
) : ObservableProperty<Boolean>(false) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        val choreographer = monitor.choreographer
        when (kind) {
            0 -> {
                if (oldValue != newValue) {
                    if (newValue) {
                        choreographer.postFrameCallbackDelayed(monitor, 4000L)
                    } else {
                        choreographer.removeFrameCallback(monitor)
                    }
                }
                // This runs on every assignment to enabled, even when the value is unchanged.
                AuthScreen.log("FrameSkipMonitor enabled: $newValue")
            }
            else -> {
                // Only pause or resume frame checks while monitoring is enabled
                if (oldValue != newValue && monitor.enabled) {
                    if (!newValue) {
                        choreographer.postFrameCallbackDelayed(monitor, 4000L)
                    } else {
                        choreographer.removeFrameCallback(monitor)
                    }
                }
            }
        }
    }
}
