/*
 * Anything that is begun by one call to start, which returns nothing.
 */
package ru.telvolin.analytics.sdk2;

public interface Startable {
    void start();
}
