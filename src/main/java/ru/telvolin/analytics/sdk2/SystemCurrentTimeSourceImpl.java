/*
 * Wall-clock time source: now returns milliseconds since the Unix epoch.
 */
package ru.telvolin.analytics.sdk2;

public final class SystemCurrentTimeSourceImpl implements SystemCurrentTimeSource {
    @Override
    public final long now() {
        return System.currentTimeMillis();
    }
}
