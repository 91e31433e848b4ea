/*
 * Read-only access to an item's fingerprint-test state, name and id. The id is a boxed Long, so
 * implementations may return null.
 */
package ru.telvolin.analytics.sdk2;

public interface ValueSource {
    FingerprintTests getState();

    String getName();

    Long getId();
}
