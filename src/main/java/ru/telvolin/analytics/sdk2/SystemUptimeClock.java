package ru.telvolin.analytics.sdk2;

import android.os.SystemClock;

public final class SystemUptimeClock implements SystemCurrentTimeSource {
    @Override
    public final long now() {
        // Milliseconds since boot, not counting deep sleep.
        return SystemClock.uptimeMillis();
    }
}
