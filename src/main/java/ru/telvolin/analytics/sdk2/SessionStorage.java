/*
 * Reads the stored session, its token and last update time, checks expiry against a given
 * time-to-live, and takes observers.
 */
package ru.telvolin.analytics.sdk2;

public interface SessionStorage {
    String getToken();
    Long getLastUpdated();
    InitInfo getSession();
    Boolean isExpired(long ttl);
    kotlin.Unit observeKey(String key);
    kotlin.Unit observeSession(InitInfo sessionHolder);
}
