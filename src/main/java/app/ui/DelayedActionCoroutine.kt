/*
 * A suspending body picked by kind: 0 waits QrCodeDetector.TIMEOUT and then passes false to
 * controller.onStateChange; any other value calls scanWithRetry on the controller's detector, and
 * does nothing when the detector is null.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedActionCoroutine(private val controller: DelayController, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                delay(QrCodeDetector.TIMEOUT)
                controller.onStateChange.invoke(false)
            }
            else -> {
                val detector = controller.detector
                if (detector != null) {
                    detector.scanWithRetry()
                }
            }
        }
    }
}
