/*
 * Exposes one shared GraphIdCounter, created by CounterFactory with starting value 0.
 */
package camera;

import atomic.GraphIdCounter;
import counters.CounterFactory;

public abstract class CameraConstants {
    public static final GraphIdCounter ZERO_COUNTER;

    static {
        GraphIdCounter counter = CounterFactory.create(0);
        ZERO_COUNTER = counter;
    }
}
