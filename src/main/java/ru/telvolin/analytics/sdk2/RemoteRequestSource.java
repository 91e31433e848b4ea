package ru.telvolin.analytics.sdk2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Every method suspends via its continuation parameter and returns Object. That Object may be a
 * suspension marker rather than the result.
 */
public interface RemoteRequestSource {
    /** Posts a body to a path of the identity API (the latency report). */
    Object sendRequest(String first, String second, Continuation<? super CacheResult<?>> continuation);

    /** Matches the device id with the stored cookie match id; the result holds the new match id. */
    Object matchCookie(String first, String second, Continuation<? super CacheResult<CookieMatchingResult>> continuation);

    /** The parameters of a deep or short link, null when it can't be resolved. */
    Object fetchDeeplinkData(String id, Uri uri, Continuation<? super Map<String, Object>> continuation);

    Object sendEvents(ArrayList<EmitterEvent> events, String endpoint, Continuation<? super SendingEventsResult> continuation);

    Object fetchExperiments(String first, String second, String third, Continuation continuation);
}
