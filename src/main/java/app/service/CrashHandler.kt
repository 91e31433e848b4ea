/*
 * Handles uncaught exceptions by launching a ViewModelActionContinuation carrying the throwable
 * through BackgroundLauncher.launchOnIo.
 */
package app.service

import app.state.BackgroundLauncher
import app.timing.ViewModelActionContinuation

class CrashHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        thread: Thread,
        e: Throwable,
    ) {
        BackgroundLauncher.launchOnIo(ViewModelActionContinuation(e, null, 2))
    }
}
