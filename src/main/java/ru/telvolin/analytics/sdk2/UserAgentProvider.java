/*
 * Contract for reading, setting and clearing one user agent string.
 */
package ru.telvolin.analytics.sdk2;

public interface UserAgentProvider {
    void clear();

    String getUserAgent();

    void setUserAgent(String userAgent);
}
