package ru.telvolin.analytics.sdk2;

import android.net.Uri;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * Every method suspends via its continuation parameter and returns Object. That Object may be a
 * suspension marker rather than the result.
 */
public interface RemoteRequestSource {
    Object sendRequest(String first, String second, kotlin.coroutines.Continuation continuation);

    Object matchCookie(String first, String second, kotlin.coroutines.Continuation continuation);

    Object fetchDeeplinkData(String id, Uri uri, kotlin.coroutines.Continuation continuation);

    Object sendEvents(ArrayList events, String endpoint, Continuation continuation);

    Object fetchExperiments(String first, String second, String third, Continuation continuation);
}
