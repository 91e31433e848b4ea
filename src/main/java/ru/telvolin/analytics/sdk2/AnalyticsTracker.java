/*
 * Declares the tracking surface. An event can be given as an Event, a bare name, a Uri, or a name
 * with parameters as a map, a single key and value, or vararg pairs. Typed calls cover metrics,
 * screens, errors, durations and config.
 */
package ru.telvolin.analytics.sdk2;

import android.net.Uri;

import java.util.Map;

import kotlin.coroutines.Continuation;

import ru.telvolin.analytics.sdk2.publicapi.event.Event;

public interface AnalyticsTracker {
    void track(Event event);

    void track(String eventName);

    void track(Uri uri, Map<String, ?> params);

    void track(String eventName, Map<String, ?> params);

    void track(String eventName, String key, Object value);

    void track(String eventName, kotlin.Pair<String, Object>... params);

    void trackEvent(HttpMetric event);

    void trackScreen(MetricsSnapshot event);

    void trackError(Throwable throwable);

    void trackDuration(String name, long duration);

    void trackConfig(IpcMessageHandler handler);

    /**
     * Link resolution comes in two forms: this one hands the resolved map to a callback, and the
     * next suspends and returns it.
     */
    void resolveLink(Uri uri, kotlin.jvm.functions.Function1<? super Map<String, String>, kotlin.Unit> onResult);

    Object resolveLink(Uri uri, Continuation<? super Map<String, String>> continuation);

    void start();
}
