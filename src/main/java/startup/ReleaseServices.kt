package startup

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import app.ui.RouteService
import java.util.UUID
import ru.telvolin.analytics.sdk2.publicapi.MTSAnalytics
import ru.telvolin.analytics.sdk2.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk2.publicapi.event.Event

/**
 * The services a release build starts: the app's analytics SDK, which reports every screen the
 * navigation shows as a screen view. The collecting server is the SDK's setting
 * (analytics.receiverUrl).
 */
object ReleaseServices {
    /** The setting that names the app's analytics flow; without it, a name-based id of the app's package. */
    const val FLOW_ID_PROPERTY = "analytics.flowId"

    @Volatile
    var startedFor: Application? = null
        private set

    @Volatile
    private var screenViews: NavController.OnDestinationChangedListener? = null

    /** Starts the SDK for the app's flow (once per process) and returns its API. */
    fun start(application: Application): MtsAnalyticsApi {
        startedFor = application
        val flowId = System.getProperty(FLOW_ID_PROPERTY)
            ?: UUID.nameUUIDFromBytes(application.packageName.toByteArray()).toString()
        val api = MTSAnalytics.getInstance(application, MtsAnalyticsConfig(flowId = flowId))
        reportScreens(api)
        return api
    }

    /** Each destination the navigation shows, now and in every later controller, is a screen view. */
    private fun reportScreens(api: MtsAnalyticsApi) {
        if (screenViews != null) return
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            destination.route?.let { api.track(Event.ScreenEvent(eventName = "scrn", screenName = it)) }
        }
        screenViews = listener
        Handler(Looper.getMainLooper()).post {
            RouteService.destinationListeners.add(listener)
            if (RouteService.readyGate.isCompleted) RouteService.controller.addOnDestinationChangedListener(listener)
        }
    }
}
