/*
 * Contract for reading and setting a user id string and for clearing the session.
 */
package ru.telvolin.analytics.sdk2;

public interface UserIdentity {
    void clearSession();

    String getUserId();

    void setUserId(String userId);
}
