/*
 * Resolves a Uri in two ways: as a suspend call through a Continuation, or by reporting to a
 * ValueCallback2.
 */
package ru.telvolin.analytics.sdk2;

import android.net.Uri;

import kotlin.coroutines.Continuation;

import sj.ValueCallback2;

public interface LinkResolver {
    Object resolveLink(Uri uri, Continuation continuation);

    void resolveLink(Uri uri, ValueCallback2 callback);
}
