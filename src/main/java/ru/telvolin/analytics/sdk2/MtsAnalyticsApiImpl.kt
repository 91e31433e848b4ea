/*
 * Implements the public analytics API by delegating tracking, link resolution, user id, user
 * agent, location, web session and config calls to the injected components. start first starts the
 * tracker. When a handler thread was given, it also starts that thread once and waits for its
 * looper. It then builds an IpcMessageHandler on that looper, publishes a Messenger for it in
 * TrackerRegistry and passes the handler to the tracker. The location setters hand their work to a
 * new coroutine scope on the default dispatcher and return at once.
 */
package ru.telvolin.analytics.sdk2

import android.location.Location
import android.net.Uri
import android.os.HandlerThread
import android.os.Messenger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.publicapi.api.MtsAnalyticsApi
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig
import ru.telvolin.analytics.sdk2.publicapi.event.Event
import ru.telvolin.analytics.sdk2.publicapi.exporter.MaExporter
import ru.telvolin.analytics.sdk2.publicapi.performance.MTPerformance
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfig

internal open class  MtsAnalyticsApiImpl (
    private val trackerController: AnalyticsTracker,
    private val sessionController: WebSessionProvider,
    private val manageableData: LocationProvider,
    private val configProvider: StateHolder,
    private val dispatchers: DispatcherProvider,
    private val handlerThread: HandlerThread?,
    private val userRepository: UserIdentity,
    private val userAgentRepository: UserAgentProvider,
    final override val installReferrerFlow: Flow<Map<String, String?>>,
    exporters: List<MaExporter>,
    final override val remoteConfig: MARemoteConfig,
    final override val performance: MTPerformance,
    libBuildConfig: AppInfoProvider
) : MtsAnalyticsApi, Startable {

    /**
     * Guards handlerThread.start, since starting a Thread twice throws
     * IllegalThreadStateException. Later calls to start skip only that step: they start the
     * tracker again, build a new handler and replace the registered Messenger.
     */
    private val started = AtomicBoolean(false)

    final override fun start() {
        trackerController.start()

        // Without a handler thread, only the tracker is started and no IPC Messenger is published.
        val handlerThread = handlerThread ?: return

        if (started.compareAndSet(false, true)) handlerThread.start()

        // The looper stays null until the thread has run and prepared it, and IpcMessageHandler
        // needs it, so the caller blocks here until then.
        // getLooper itself waits for it; it gives null only once the thread has ended, and then
        // no IPC handler is set up.
        handlerThread.looper ?: return
        val handler = IpcMessageHandler(handlerThread.looper)
        // запомним мессенджер, созданный в этом же процессе
        TrackerRegistry.messenger = Messenger(handler)
        trackerController.trackConfig(handler)
    }

    // region Public user repository API

    final override fun setUserAgent(userAgent: String?) {
        Logger.v("MA_ANALYTICS", "On new UserAgent:$userAgent")
        // Null and blank values both clear the stored user agent, so "  " acts like null. Any
        // other string is stored untrimmed.
        if (userAgent != null) {
            if (userAgent.isBlank()) {
                userAgentRepository.clear()
            } else {
                userAgentRepository.setUserAgent(userAgent)
            }
        } else {
            userAgentRepository.clear()
        }
    }

    final override fun setUserId(userId: String?) {
        Logger.v("MA_ANALYTICS", "On new UserID:$userId")
        // Null or blank ids clear the user session instead of setting an empty id. Any other
        // string is passed on untrimmed.
        if (userId != null) {
            if (userId.isBlank()) {
                userRepository.clearSession()
            } else {
                userRepository.setUserId(userId)
            }
        } else {
            userRepository.clearSession()
        }
    }

    final override fun setLocation(location: Location?) {
        // Each call makes a fresh scope with its own Job that is not kept here, so the save runs
        // in the background and the caller cannot wait for it or cancel it.
        CoroutineScope(Job() + dispatchers.getDefaultDispatcher()).launch {
            manageableData.saveLocation(location)
        }
    }

    final override fun setLocation(latitude: Double?, longitude: Double?) {
        // Works like the Location overload. Either coordinate may be null and is passed on as is.
        CoroutineScope(Job() + dispatchers.getDefaultDispatcher()).launch {
            manageableData.saveCoordinates(latitude, longitude)
        }
    }

    final override suspend fun getWebSessionQueryItemAsync(queryItemKey: String): Any? {
        return sessionController.getWebSessionQueryItemAsync(queryItemKey)
    }

    @Throws(InterruptedException::class)
    final override fun getWebSessionQueryItemBlocking(url: String): String {
        return sessionController.getWebSessionQueryItemBlocking(url)
    }

    /**
     * Both version values are read once, when the object is built, not on each access.
     */
    final override val sdkVersionName = libBuildConfig.getLibraryVersion()
    final override val sdkVersionCode: Int = libBuildConfig.getSdkVersion()

    // endregion

    // Tracker API methods
    final override fun track(eventName: String) = trackerController.track(eventName)

    final override fun track(eventName: String, key: String, paramValue: Any?) =
        trackerController.track(eventName, key, paramValue)

    final override fun track(eventName: String, map: Map<String, Any?>) =
        trackerController.track(eventName, map)

    final override fun track(eventName: String, vararg pair: Pair<String, Any?>) =
        trackerController.track(eventName, *pair)

    final override fun track(event: Event) =
        trackerController.track(event)

    final override fun track(uri: Uri, eventParams: Map<String, Any?>?) =
        trackerController.track(uri, eventParams)

    final override suspend fun resolveLink(uri: Uri): Map<String, String?> {
        return trackerController.resolveLink(uri)
    }

    final override fun resolveLink(url: Uri, block: (Map<String, String?>) -> Unit) {
        trackerController.resolveLink(url, block)
    }

    /**
     * Converts the public config with toSdkConfig and hands the result to the state holder's
     * update.
     */
    final override fun updateConfig(config: MtsAnalyticsConfig) {
        configProvider.update(config.toSdkConfig())
    }
}
