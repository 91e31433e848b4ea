package app.ui

import messaging.network.CallerId
import unnamed.ServiceLocator

abstract class CallerIdUpdater(di: ServiceLocator) : AppTask(di), CallerId {

    /**
     * Whether the app may screen calls (CallerIdManager: default dialer, or the call-screening role
     * held).
     */
    abstract fun isCallScreeningAvailable(): Boolean

    companion object {
        /**
         * @return `true` if it is possible to update caller id in database, `false` otherwise
         */
        suspend fun CallerIdUpdater.updateIfCallerEnabled(): Boolean {
            if (isCallScreeningAvailable()) {
                return true
            } else {
                app.logger.log("Caller id not enabled, skipping database update")
                return false
            }
        }
    }

}
