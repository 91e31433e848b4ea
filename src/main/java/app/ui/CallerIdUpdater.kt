package app.ui

import messaging.network.CallerId
import unnamed.ServiceLocator

abstract class CallerIdUpdater(di: ServiceLocator) : AppTask(di), CallerId {

    companion object {
        /**
         * @return `true` if it is possible to update caller id in database, `false` otherwise
         */
        suspend fun CallerIdHost.updateIfCallerEnabled(): Boolean {
            if (isCallScreeningAvailable()) {
                return true
            } else {
                app.logger().log("Caller id not enabled, skipping database update")
                return false
            }
        }
    }

}
