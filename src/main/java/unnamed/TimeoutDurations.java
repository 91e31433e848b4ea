/*
 * Computes two durations once in the static initializer: defaultTimeout is 20 seconds and
 * longTimeout is 3 minutes.
 */
package unnamed;

import time.Duration;
import time.DurationSource;
import time.InstantFactory;
import time.TimeUnit2;

public abstract class TimeoutDurations {
    public static final long defaultTimeout;
    public static final long longTimeout;
    static {
        InstantFactory instantFactory = DurationSource.factory;
        defaultTimeout = Duration.of(20, TimeUnit2.SECONDS);
        longTimeout = Duration.of(3, TimeUnit2.MINUTES);
    }
}
