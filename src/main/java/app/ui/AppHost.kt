/*
 * Decides once, at construction, whether analytics runs: feature flags must be off and the
 * environment must be production. Only then does it start the release analytics services on a
 * background job and publish the resulting SDK through a state flow, which stays null otherwise.
 */
package app.ui

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import messaging.network.AnalyticsHolder
import model.Environment
import ru.telvolin.analytics.sdk2.publicapi.api.MtsAnalyticsApi
import startup.DeferredInit
import startup.ReleaseServices
import unnamed.FeatureFlags
import unnamed.ServiceLocator

class AppHost(app: ServiceLocator) : BaseRepository(app), AnalyticsHolder {
    /**
     * app.environment must be an AppViewModel, or construction fails with a cast exception.
     */
    private val productionMode = !FeatureFlags.isEnabled() && (app.environment as AppViewModel).environment == Environment.Production

    /** Analytics reports only in production mode. */
    val enabled: Boolean get() = productionMode

    /** The analytics SDK, once the release services have started it; null until then. */
    val mtsApi = MutableStateFlow<MtsAnalyticsApi?>(null)

    /**
     * Created on first access, not at construction.
     */
    val deferredInit by lazy { DeferredInit(this) }

    init {
        val application = AppContext.context as? Application
        // Without an Application context the services never start, even in production mode.
        if (productionMode && application != null) {
            launchIo { mtsApi.value = ReleaseServices.start(application) }
        }
    }
}
