/*
 * Forwards tracking calls to TrackerBoundService over a bound-service interface. The class binds
 * that service with BIND_AUTO_CREATE when it is created. Each forwarding method does nothing while
 * started is false or controller is null. Calls are wrapped in runCatching, so any exception from
 * the remote call is swallowed. Events are tagged with trackerId, which is taken from the process
 * name. Several tracker methods have empty bodies here, so screen, HTTP, duration and error
 * tracking send nothing.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import ru.telvolin.analytics.sdk2.publicapi.event.Event
import ru.telvolin.analytics.sdk2.tracker.service.ITrackerService
import ru.telvolin.analytics.sdk2.tracker.service.TrackerBoundService

public class TrackerImpl(contextProvider: AppContextProvider) : AnalyticsTracker {
    /**
     * Nothing in this class assigns started or controller; both are public vars that stay false
     * and null until set from outside.
     */
    var started = false

    val trackerId: String = contextProvider.context.getProcessName()

    var controller: ITrackerService? = null

    init {
        val context = contextProvider.context
        // The connection object gets this tracker, so it can reach controller once the service is
        // connected.
        context.bindService(Intent(context, TrackerBoundService::class.java), TrackerServiceConnection(this), Context.BIND_AUTO_CREATE)
        Log.v("MA_TRACKER", "Tracker init, empty controller")
    }

    public override fun trackConfig(handler: IpcMessageHandler) {
    }

    public override fun resolveLink(url: Uri, block: (Map<String, String?>) -> Unit) {
        // The callback always gets an empty result at once, before and regardless of forwarding;
        // no service result reaches it.
        block(emptyMap())
        // The callback has already run, so an early return here still leaves the caller with its
        // empty map.
        if (!started) {
            return
        }
        kotlin.runCatching {
            controller?.sendShortLink(trackerId, url)
        }
    }

    /**
     * Every path returns an empty result; the service call only forwards the link.
     */
    public override suspend fun resolveLink(uri: Uri): Map<String, String?> {
        if (!started) {
            return emptyMap()
        }
        kotlin.runCatching {
            controller?.sendShortLink(trackerId, uri)
        }
        return emptyMap()
    }

    @SuppressLint(value = ["VisibleForTests"])
    public override fun track(event: Event) {
        if (!started) {
            return
        }
        kotlin.runCatching {
            // These defaults mean an unsupported event type leaves eventName empty, and nothing is
            // sent.
            var eventName = ""
            var screenName = ""
            var eventParam: Map<String, Any?>? = null
            if (event is Event.CustomEvent) {
                eventName = event.eventName
                screenName = event.screenName
                eventParam = event.customDimensions
            } else if (event is Event.ScreenEvent) {
                eventName = event.eventName
                screenName = event.screenName
                eventParam = event.customDimensions
            } else if (event is Event.AppEvent) {
                eventName = event.eventName
                // A null screen name on an AppEvent is sent as an empty string.
                screenName = event.screenName ?: ""
                eventParam = AppEventMapper.toMap(event)
            } else {
                Log.v("MA_IPC", "Unsupported event:" + event.javaClass.simpleName)
            }
            // An event with an empty name is dropped, whatever its type.
            if (eventName.isNotEmpty()) {
                controller?.sendEventWithTitle(trackerId, eventName, screenName, eventParam)
            }
        }
    }

    public override fun trackScreen(uiMetrics: MetricsSnapshot) {
    }

    public override fun trackEvent(httpMetric: HttpMetric) {
    }

    public override fun trackDuration(traceName: String, threshold: Long) {
    }

    public override fun trackError(throwable: Throwable) {
    }

    public override fun start() {
    }

    public override fun track(eventName: String, vararg pair: Pair<String, Any?>) {
        if (!started) {
            return
        }
        kotlin.runCatching {
            // mapOf keeps the last value when the same key is passed twice.
            controller?.sendEvent(trackerId, eventName, mapOf(*pair))
        }
    }

    public override fun track(eventName: String, key: String, paramValue: Any?) {
        if (!started) {
            return
        }
        kotlin.runCatching {
            controller?.sendEvent(trackerId, eventName, mapOf(Pair(key, paramValue)))
        }
    }

    public override fun track(eventName: String, map: Map<String, Any?>) {
        if (!started) {
            return
        }
        kotlin.runCatching {
            controller?.sendEvent(trackerId, eventName, map)
        }
    }

    public override fun track(eventName: String) {
        if (!started) {
            return
        }
        kotlin.runCatching {
            // A bare event name is sent with a null parameter map rather than an empty one.
            controller?.sendEvent(trackerId, eventName, null)
        }
    }

    public override fun track(uri: Uri, map: Map<String, Any?>?) {
        if (!started) {
            return
        }
        kotlin.runCatching {
            controller?.sendEventUri(trackerId, uri, map)
        }
    }
}
