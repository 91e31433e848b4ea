/*
 * Turns ANR monitoring on or off according to an AnrConfig and keeps the current watchdog in the
 * controller's listener field. When monitoring is enabled, a new watchdog is created, configured,
 * started and stored. Its callback launches a coroutine in a fresh scope on the default dispatcher
 * that tracks each reported ANR. When monitoring is disabled, any stored watchdog is interrupted
 * and the field is cleared.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk2.logger.Logger

internal class AnrWatchDogEnableJob(
    private val controller: TrackerControllerImpl
) {

    suspend operator fun invoke(config: AnrConfig) {
        if (config.monitoringEnabled) {
            // Interrupts the previous watchdog before its reference is overwritten below.
            controller.listener?.interrupt()
            AnrWatchdog(config, controller.threadsStatesDumper) { threadsStates: ThreadsStates ->
                CoroutineScope(Job() + controller.dispatchers.getDefaultDispatcher())
                    .launch(AnrWatchdogExceptionHandler(CoroutineExceptionHandler.Key)) {
                        AnrErrorTrackingCoroutine(controller, threadsStates).trackAnrEvent()
                    }
            }.apply {
                reportInDebug = config.shouldReportAnrInDebugMode
                useSimpleDump.set(true)
                start()
            }.also {
                controller.listener = it
            }
            Logger.v("MA_ANR_WATCHDOG", "ANR WatchDog enabled")
        } else if (controller.listener != null) {
            controller.listener?.let {
                Logger.v("MA_ANR_WATCHDOG", "ANR WatchDog disabled")
                it.interrupt()
                controller.listener = null
            }
        }
    }
}
