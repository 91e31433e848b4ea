/*
 * Checks from a background thread whether the main thread runs a posted CompletionSignal in time,
 * and logs how long it stayed blocked. Each pass posts the signal through the main-looper handler
 * and waits on it under its lock, setting blockStart while the main thread lags and logging the
 * block through AuthScreen. Passes are five seconds apart. An interrupt, or a pause that outlasts
 * a one-second check, ends the loop and sets stopped.
 */
package anr2

import android.os.Handler
import android.os.Looper

import mlkit.runtime.VisionTextHelper

import java.util.concurrent.TimeUnit

import logging.AuthScreen
import support.UiBlockError

class AnrWatchdog(base: VisionTextHelper) : Runnable {

    /**
     * Milliseconds allowed for each wait on the signal, and the length of the extra wait window.
     */
    private val interval: Int = 3000
    var paused: Boolean = false
    val handler = Handler(Looper.getMainLooper())

    var blockStart: Long? = null
    var blockDuration: Long? = null
    /**
     * Set after a block is reported and cleared once the main thread answers, so the first branch
     * logs an unanswered stretch at most once.
     */
    var lastReportedBlockStart = true
    var stopped = true

    override fun run() {
        stopped = false
        while (!Thread.interrupted()) {
            try {
                val completionSignal = CompletionSignal()
                synchronized(completionSignal) {
                    handler.post(completionSignal)
                    (completionSignal as Object).wait(interval.toLong())
                    // Read inside the lock after the wait; false means the main thread has not run
                    // the signal within interval ms.
                    val done = completionSignal.done
                    if (!done) {
                        blockStart = System.currentTimeMillis()
                        val wait: Long = System.currentTimeMillis() + interval.toLong()
                        // Loops because wait can return early; it stops once the signal is done or
                        // the window ends.
                        while (!completionSignal.done && System.currentTimeMillis() < wait) {
                            (completionSignal as Object).wait(interval.toLong())
                        }
                        val doneAfter = completionSignal.done
                        if (!doneAfter && !lastReportedBlockStart) {
                            lastReportedBlockStart = true
                            blockDuration = System.currentTimeMillis() - blockStart!!
                            AuthScreen.log("UI Thread blocked for $blockDuration ms")
                            val report = UiBlockError(
                                handler.looper.thread,
                                blockDuration
                            )
                            AuthScreen.log(report.message.toString())
                            this.blockStart = null
                        }
                    } else {
                        lastReportedBlockStart = false
                        // A blockStart left by an earlier pass means the thread has now recovered,
                        // so the whole stall is logged here.
                        if (blockStart != null) {
                            blockDuration = System.currentTimeMillis() - blockStart!!
                            AuthScreen.log("UI Thread blocked for $blockDuration")
                            val report: UiBlockError = UiBlockError(
                                handler.looper.thread,
                                blockDuration
                            )
                            AuthScreen.log(report.message.toString())
                            this.blockStart = null
                        }
                    }
                }
                synchronized(this) {
                    if (paused) {
                        // A pause that lasts past this one-second sleep becomes an
                        // InterruptedException, which ends the loop.
                        TimeUnit.SECONDS.sleep(1)
                        if (paused) throw InterruptedException()
                    }
                }
                TimeUnit.SECONDS.sleep(5)
            }catch (e: InterruptedException) {
                AuthScreen.logError("Failed to run ANRSupervisor", e)
                break
            }
        }
        stopped = true
    }
}
