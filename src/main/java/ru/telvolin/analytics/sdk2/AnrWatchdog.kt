package ru.telvolin.analytics.sdk2

import android.os.Debug
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds

/**
 * Detects ANR by checking whether the UI thread handles a posted message within
 * [AnrConfig.monitoringTimeout] one-second intervals.
 *
 * @param anrCfg - Watchdog configuration.
 * @param threadsStatesDumper - Collects the state of the UI thread when ANR is detected.
 * @param anrListener - A callback which is invoked when ANR occurs.
 */
class AnrWatchdog(
    private val anrCfg: AnrConfig,
    private val threadsStatesDumper: CrashReportFactory,
    private val anrListener: (ThreadsStates) -> Unit
) : Thread() {

    private val mainHandler = Handler(Looper.getMainLooper())

    val useSimpleDump = AtomicBoolean(true)

    val ticked = AtomicBoolean(false)
    private val ticker: () -> Unit = { ticked.set(false) }

    @Volatile
    var reportInDebug: Boolean = false

    override fun run() {

        while (!isInterrupted) {
            // Set before posting, so the ticker's reset can never come before this write and be
            // lost.
            ticked.set(true)

            // Posted at the front of the queue, so a long message backlog alone does not count as
            // a hang.
            mainHandler.postAtFrontOfQueue(ticker)

            // Now we have put a request in message queue, we wait up to
            // monitoringTimeout intervals for the UI thread to reset the flag.

            var timeRemains = anrCfg.monitoringTimeout
            while (timeRemains > 0) {
                try {
                    sleep(SLEEP_INTERVAL)
                } catch (ex: InterruptedException) {
                    // Interrupting the thread ends the watchdog.
                    return
                }

                // if ticked was reset by UI thread then it is still alive.
                if (!ticked.get())
                    break

                // Decremented only after a check, so a break always leaves this above zero.
                timeRemains--
            }

            // Only a full wait without a reset counts. For example, a timeout of 5 means five
            // one-second sleeps.
            val isTimedOut = timeRemains == 0

            // Skipped while a debugger is attached or awaited, unless reportInDebug is set.
            if (isTimedOut && ((!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) || reportInDebug)) {
                anrListener.invoke(
                    if (useSimpleDump.get())
                        threadsStatesDumper.createCrashReport(Looper.getMainLooper().thread)
                    else
                        threadsStatesDumper.createCrashReportWithHandler(Looper.getMainLooper().thread, this)
                )
            }

            // Wait until the UI thread handles the posted message before the next check.
            while (ticked.get()) {
                try {
                    sleep(SLEEP_INTERVAL)
                } catch (ex: InterruptedException) {
                    return
                }
            }
        }
    }

    companion object {
        private val SLEEP_INTERVAL = 1.seconds.inWholeMilliseconds
    }
}
