package app.crash

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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
        // otherwise posted to the main looper and awaited for at most two seconds, so a blocked
        // main thread cannot keep the crash from reaching the default handler.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            handler.restoreDefaultHandler(thread, throwable)
        } else {
            val done = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                try {
                    handler.restoreDefaultHandler(thread, throwable)
                } finally {
                    done.countDown()
                }
            }
            try {
                done.await(2, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
        // Handover control to the default crash handler
        AuthScreen.log("Handover control to default Exception Handler")
        // The default handler always gets the crash last, whichever thread threw.
        defaultHandler.uncaughtException(thread, throwable)
    }
}
