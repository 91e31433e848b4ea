/*
 * Network calls for endpoint identification, remote config, payload upload, deeplink data and
 * cookie matching. Only sendRemoteConfigRequest suspends.
 */
package ru.telvolin.analytics.sdk2;

import android.net.Uri;

import kotlin.coroutines.Continuation;

public interface NetworkDataSource {

    CacheResult identifyEndpoint(String url, String origin);

    Object sendRemoteConfigRequest(String first, String second, String third, Continuation continuation);

    CacheResult sendAnalyticsPayload(ByteArrayHolder data, String endpoint);

    CacheResult getDeeplinkData(String id, Uri uri);

    CacheResult matchCookie(String first, String second);
}
