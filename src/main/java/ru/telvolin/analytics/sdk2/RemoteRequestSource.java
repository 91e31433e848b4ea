package ru.telvolin.analytics.sdk2;

import android.net.Uri;

import java.util.ArrayList;

import coroutinejvm.ContinuationType;

/**
 * Every method suspends via its continuation parameter and returns Object. That Object may be a
 * suspension marker rather than the result.
 */
public interface RemoteRequestSource {
    Object sendRequest(String first, String second, FpSendRequestContinuation continuation);

    Object matchCookie(String first, String second, MatchCookieContinuation continuation);

    Object fetchDeeplinkData(String id, Uri uri, GetDeeplinkDataContinuation continuation);

    Object sendEvents(ArrayList events, String endpoint, ContinuationType continuation);

    Object fetchExperiments(String first, String second, String third, ContinuationType continuation);
}
