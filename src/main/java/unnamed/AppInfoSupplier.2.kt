// The rest of unnamed.AppInfoSupplier, kept out of the build: selectors 12 and 13, which build the
// database sync requests (app.actions.PollRequest/SyncRequest, app.domain.model.DatabaseConfig,
// pages.approvals.LambdaDispatcher, app.actions.MappingFunction are not in the build yet). Join them back
// into AppInfoSupplier.kt's when once those compile.
package unnamed

import androidx.datastore.preferences.protobuf.l1_2
import clock.WallClock
import app.domain.model.DatabaseConfig
import dates.ZoneOffsetValue
import kotlinx.coroutines.Dispatchers
import pages.approvals.LambdaDispatcher
import app.ui.AppViewModel
import app.ui.AuthManager
import app.ui.ChannelReadCoroutine
import services.DateService
import app.ui.RouteService
import app.actions.MappingFunction
import app.actions.PollRequest
import app.actions.SyncRequest
import timezones.TimeZones

class AppInfoSupplier(val owner: ServiceLocator, val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            12 -> {
                // A new request object is built on every call.
                PollRequest(owner = owner, buildDb = DatabaseConfig.defaultConfig, syncGate = LambdaDispatcher(26), forcePoll = LambdaDispatcher(27))
            }

            13 -> {
                SyncRequest(owner = owner, config = DatabaseConfig.notificationsConfig, syncGate = MappingFunction(0), requestKey = MappingFunction(1))
            }

            else -> null
        }
    }
}
