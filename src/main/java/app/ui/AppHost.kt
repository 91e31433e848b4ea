package app.ui

import android.app.Application
import app.data.response.ItemAction
import messaging.network.AnalyticsHolder
import model.Environment
import startup.DeferredInit
import startup.ReleaseServices

class AppHost(override val app: ItemAction) : BaseRepository(app), AnalyticsHolder {
    /**
     * Release services start only when the feature flag is off and the API port is the production
     * one.
     */
    private val productionMode = !FeatureFlags.isEnabled && (app.environment as EnvironmentConfig).apiPort == Environment.Production

    val deferredInit by lazy { DeferredInit(this) }

    init {
        val application = ChangeHolder.context as? Application
        // Skipped when the context is not an Application.
        if (productionMode && application != null) {
            launchIo { ReleaseServices.start(application) }
        }
    }
}
