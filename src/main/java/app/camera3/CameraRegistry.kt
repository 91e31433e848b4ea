/*
 * Keeps a process-wide QuirkList in a companion property and looks quirks up in it by class. The
 * companion's init registers an ExecutorCallback observer on the shared settings holder's
 * observable.
 */
package app.camera3

import app.util.CommonUtils
import executors.ExecutorPool
import quirks.ExecutorCallback
import quirks.Quirk
import quirks.QuirkList
import quirks.QuirkSettingsHolder

abstract class CameraRegistry {
    companion object {
        /**
         * Volatile, so a write from another thread is visible to later lookup calls.
         */
        @Volatile
        lateinit var all: QuirkList

        init {
            val mergedEntryList = QuirkSettingsHolder.instance

            val executor = CommonUtils.getSharedInstanceA()
            val callback = ExecutorCallback(ExecutorPool(4), 1)
            mergedEntryList.observable.addObserver(executor, callback)
        }

        @JvmStatic
        fun lookup(quirkClass: Class<*>): Quirk? {
            // Throws UninitializedPropertyAccessException if all has not been assigned yet.
            return all.get(quirkClass)
        }
    }
}
