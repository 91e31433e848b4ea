/*
 * Monotonic time source: now returns milliseconds since boot, counting time spent asleep.
 */
package ru.telvolin.analytics.sdk2;

import android.os.SystemClock;

public final class SystemElapsedTimeSource implements SystemCurrentTimeSource {
    @Override
    public final long now() {
        return SystemClock.elapsedRealtime();
    }
}
