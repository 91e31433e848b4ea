/*
 * Implements the performance API. Named traces report their duration to AnalyticsTracker, and
 * screen-metric lifecycle callbacks stay registered with the Application while the config enables
 * UI metrics. HTTP timing comes either from an interceptor or from replacing the process-wide URL
 * stream handler factory by reflection. Once the factory is installed, each http or https
 * URL.openConnection goes through a wrapper handler, which delegates to the saved system handler
 * and returns a MonitoredHttpURLConnection. Monitored connections and the interceptor share a
 * single excludedUrls set.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.io.IOException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.Hashtable
import java.util.concurrent.CopyOnWriteArraySet
import javax.net.ssl.HttpsURLConnection
import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.publicapi.performance.MTInterceptor
import ru.telvolin.analytics.sdk2.publicapi.performance.MTPerformance
import ru.telvolin.analytics.sdk2.publicapi.performance.MTTrace

internal class PerformanceImpl(
    val trackerController: AnalyticsTracker,
    private val contextProvider: AppContextProvider,
    private val dispatchers: DispatcherProvider,
    configFlow: StateFlow<SdkConfig>,
) : MTPerformance {

    /**
     * One instance is kept for the object's lifetime, so unregister calls match the exact object
     * that was registered.
     */
    private val activityCallbacks = ScreenMetricsCallbacks(
        dispatchers = dispatchers,
        trackerController = trackerController,
    )

    /**
     * Prefers the immediate main dispatcher, so registration runs without a re-dispatch when an
     * emission already arrives on the main thread.
     */
    init {
        configFlow
            .onEach { config ->
                updateActivityCallbacks(config)
            }
            .launchIn(
                CoroutineScope(
                    context = Job() +
                            (dispatchers.mainDispatcher?.immediate ?: dispatchers.mainDispatcher),
                ),
            )
    }

    private fun updateActivityCallbacks(config: SdkConfig) {
        val metricsEnabled = config.performance.collectUIMetricsEnabled
        val application = contextProvider.context as? Application

        // Unregistering first stops a repeated enabled emission from adding the same callbacks
        // twice. When the context is not an Application, nothing happens.
        if (metricsEnabled) {
            application?.unregisterActivityLifecycleCallbacks(activityCallbacks)
            application?.registerActivityLifecycleCallbacks(activityCallbacks)
        } else {
            application?.unregisterActivityLifecycleCallbacks(activityCallbacks)
        }
    }

    /**
     * Each trace gets its own handler bound to its name. Stop results become duration events, and
     * errors are only logged.
     */
    override fun newTrace(name: String): MTTrace = MeasuredTrace(
        name,
        TraceActionHandler(name, this),
    )

    private class TraceActionHandler(private val name: String, private val performance: PerformanceImpl) : (TraceResult) -> Unit {

        override fun invoke(result: TraceResult) {
            when (result) {
                is TraceResult.Stop -> {
                    // lastMeasure from the Stop result is sent as the duration under this trace's
                    // name.
                    performance.trackerController.trackDuration(name, result.lastMeasure)
                }

                is TraceResult.Error -> {
                    Logger.e(TAG, "Trace error: $name", result.error)
                }
            }
        }

        private companion object {
            private const val TAG = "MA_PERFORMANCE"
        }
    }

    override val httpTracker: MTPerformance.HttpTracker = HttpTrackerImpl(this)

    private companion object {

        class HttpTrackerImpl(private val performance: PerformanceImpl) : MTPerformance.HttpTracker {

            /**
             * Handed to every monitored connection and to the interceptor, which read it from
             * whichever threads open connections. Copy-on-write keeps iteration consistent while
             * it changes.
             */
            private val excludedUrls = CopyOnWriteArraySet<String>()
            private val httpScheme = "http"
            private val httpsScheme = "https"
            private val httpDummyUrl = "http://dummy"
            private val httpsDummyUrl = "https://dummy"
            /**
             * Resolved once on first use. It makes URLStreamHandler.openConnection(URL) callable,
             * so the wrappers can delegate to the saved system handlers.
             */
            private val openConnectionMethod = lazy(OpenConnectionMethodProvider)

            /**
             * Built on the first read of interceptor and reused by every later read.
             */
            private val interceptorHolder = lazy(InterceptorFactory(performance, this))

            override fun disableHttpConnectionTracker(): Result<Unit> {
                // Resets URL's static factory and clears its cached protocol handlers, so later
                // URLs look up handlers afresh. A missing field or denied access comes back as a
                // failed Result instead of being thrown.
                return runCatching {
                    val factoryField = URL::class.java.getDeclaredField("factory")
                    factoryField.setAccessible(true)
                    factoryField.set(null, null)
                    val handlersField = URL::class.java.getDeclaredField("handlers")
                    handlersField.setAccessible(true)
                    val handlers = handlersField.get(null) as Hashtable<*, *>?
                    handlers?.clear()
                }
            }

            @SuppressLint("DiscouragedPrivateApi")
            override fun enableHttpConnectionTracker(): Result<Unit> {
                return runCatching {
                    // The reset must come first. URL.setURLStreamHandlerFactory throws an Error if
                    // a factory is already set, and cached handlers would otherwise keep serving
                    // http and https.
                    val factoryField = URL::class.java.getDeclaredField("factory")
                    factoryField.setAccessible(true)
                    factoryField.set(null, null)
                    val handlersField = URL::class.java.getDeclaredField("handlers")
                    handlersField.setAccessible(true)
                    val handlers = handlersField.get(null) as Hashtable<*, *>?
                    handlers?.clear()

                    // The system handlers are taken from throwaway URLs and wrapped by the tracking handlers
                    val httpsHandlerField = URL::class.java.getDeclaredField("handler")
                    httpsHandlerField.setAccessible(true)
                    // The dummy URLs are created after the cache is cleared and before the new
                    // factory exists, so their handler fields hold the default system handlers.
                    val httpsHandler = httpsHandlerField.get(URL(httpsDummyUrl)) as URLStreamHandler
                    val httpHandlerField = URL::class.java.getDeclaredField("handler")
                    httpHandlerField.setAccessible(true)
                    val httpHandler = httpHandlerField.get(URL(httpDummyUrl)) as URLStreamHandler

                    // From here on, each new http or https URL gets a wrapping handler. Returning
                    // null for other protocols leaves those to the default lookup.
                    URL.setURLStreamHandlerFactory { protocol ->
                        createStreamHandler(httpHandler, performance, httpsHandler, protocol)
                    }
                }
            }

            override val interceptor: MTInterceptor
                get() = interceptorHolder.value

            override fun setExcludedUrls(urls: List<String>): Result<Unit> {
                throw NullPointerException()
            }

            private fun createStreamHandler(
                httpHandler: URLStreamHandler,
                performance: PerformanceImpl,
                httpsHandler: URLStreamHandler,
                protocol: String?,
            ): URLStreamHandler? {
                return when (protocol) {
                    httpScheme -> HttpStreamHandler(this, httpHandler, performance)
                    httpsScheme -> HttpsStreamHandler(this, httpsHandler, performance)
                    else -> null
                }
            }

            class HttpStreamHandler(
                val tracker: HttpTrackerImpl,
                val httpHandler: URLStreamHandler,
                val performance: PerformanceImpl
            ) : URLStreamHandler() {

                @Throws(IOException::class)
                override fun openConnection(url: URL): URLConnection {
                    // Calls the saved system handler's protected openConnection through
                    // reflection. Exceptions it throws reach the caller wrapped in
                    // InvocationTargetException.
                    val httpURLConnection: HttpURLConnection =
                        tracker.openConnectionMethod.value.invoke(
                            httpHandler,
                            url,
                        ) as HttpURLConnection
                    // The wrapper gets the same excluded set that the interceptor reads.
                    return MonitoredHttpURLConnection(
                        httpURLConnection,
                        performance.trackerController,
                        tracker.excludedUrls,
                    )
                }
            }

            class HttpsStreamHandler(
                val tracker: HttpTrackerImpl,
                val httpsHandler: URLStreamHandler,
                val performance: PerformanceImpl
            ) :
                URLStreamHandler() {

                @Throws(IOException::class)
                override fun openConnection(url: URL): URLConnection {
                    // Same delegation as the http handler. The cast needs the system https handler
                    // to return an HttpsURLConnection.
                    val httpsURLConnection: HttpsURLConnection =
                        tracker.openConnectionMethod.value.invoke(
                            httpsHandler,
                            url,
                        ) as HttpsURLConnection
                    return MonitoredHttpURLConnection(
                        httpsURLConnection,
                        performance.trackerController,
                        tracker.excludedUrls,
                    )
                }
            }

            class InterceptorFactory(
                private val performance: PerformanceImpl,
                private val tracker: HttpTrackerImpl
            ) : () -> PerformanceInterceptor {
                override fun invoke(): PerformanceInterceptor {
                    // Both the interceptor and the monitored connections read this one
                    // excludedUrls set.
                    return PerformanceInterceptor(performance.trackerController, tracker.excludedUrls)
                }
            }

            object OpenConnectionMethodProvider : () -> Method {

                override fun invoke(): Method {
                    // getDeclaredMethod finds the protected method on URLStreamHandler itself.
                    // Making it accessible is what lets the wrappers call it on handlers from
                    // another package.
                    return URLStreamHandler::class.java.getDeclaredMethod(
                        "openConnection",
                        URL::class.java,
                    ).apply {
                        isAccessible = true
                    }
                }
            }
        }
    }
}
