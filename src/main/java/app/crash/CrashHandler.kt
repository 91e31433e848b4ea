package app.crash

import android.os.Handler
import android.os.Looper
import gd.AboutApp
import app.api.TaggedSingletonHolder
import app.init.AppInitializationManager
import x9.AuthScreen

internal class CrashHandler(
    private val handler: TaggedSingletonHolder,
    private val defaultHandler: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler
{
    override fun uncaughtException(thread: Thread, throwable: Throwable)
    {
        // With no application set, the two values are not reset to zero.
        AppInitializationManager.application?.let { weak ->

            val dashboard = AboutApp(weak)
            dashboard.about = 0L
            dashboard.foryou = 0L
        }

        // restoreDefaultHandler runs on the main thread: called directly when already there,
        // otherwise posted to the main looper.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            handler.restoreDefaultHandler(thread, throwable)
        } else {
            Handler(Looper.getMainLooper()).post {
                handler.restoreDefaultHandler(thread, throwable)
            }
        }
        // Handover control to the default crash handler
        AuthScreen.log("Handover control to default Exception Handler")
        // The default handler always gets the crash last, whichever thread threw.
        defaultHandler.uncaughtException(thread, throwable)
    }
}
