/*
 * Listens to the system's memory callbacks. When the app is told memory is critically low while
 * running, it logs the current activity, heap figures and device RAM figures, and reports an
 * OutOfMemoryMetric to the crash reporter. It takes effect only once registered with Android as
 * ComponentCallbacks2. onTrimMemory does the work, and onLowMemory only logs a line.
 */
package memory

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import anr.OutOfMemoryMetric
import app.init.AppGlobals
import delegate.EnabledDelegate
import lifecycle.ActivityLifecycleTracker
import logging.logInfo
import logging.logWarning
import system.currentRuntime

class LowMemoryMonitor(private val application: Application, private val lifeCycle: ActivityLifecycleTracker): ComponentCallbacks2 {

    private val enabled: Boolean by EnabledDelegate(this)

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() = "On Low Memory called!".logInfo()

    override fun onTrimMemory(level: Int) {
        // Every other trim level returns early without logging or reporting.
        if (level != ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) return

        val activityName = lifeCycle.currentActivityName

        "LowMemory detected with: `activityName` ${activityName ?: ""}".logWarning()

        val heapMax = currentRuntime().maxMemory()
        // Integer division truncates: a max heap of 268435456 bytes gives 256 MB, and 1.5 MB of
        // use reports as 1.
        val heapMaxMb = heapMax / (1024 * 1024)

        // Used heap is the allocated size minus its free part. Available is measured against the
        // maximum heap, not the currently allocated size.
        val used = currentRuntime().totalMemory() - currentRuntime().freeMemory()
        val available = heapMax - used
        val usedMb = used / (1024 * 1024)
        val availableMb = available / (1024 * 1024)

        "Heap Memory - Maximum: $heapMax , Used: $used , Available: $available ".logInfo()

        // With no crash reporter set, nothing is reported, but the RAM logging below still runs.
        AppGlobals.crashReporter?.reportCrashEvent(OutOfMemoryMetric(availableMb, usedMb, heapMaxMb))

        val activityManager = (application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        val memoryInfo = android.app.ActivityManager.MemoryInfo()

        // getMemoryInfo fills the passed object in place, and the fields read below come from it.
        activityManager.getMemoryInfo(memoryInfo)

        val totalMemory = memoryInfo.totalMem
        val availMemory = memoryInfo.availMem

        "RAM Memory: is Low Memory: ${memoryInfo.lowMemory} | Total: ${totalMemory / (1024*1024)} Mb | Available: ${availMemory /(1024*1024)} Mb | Used: ${(totalMemory - availMemory) / (1024*1024)} Mb".logInfo()
    }

}
