/*
 * Provides two GraphIdCounter fields, each built by its own CounterFactory.create(0) call when the
 * class initializes, one for ids and one for sessions.
 */
package camera;

import atomic.GraphIdCounter;
import counters.CounterFactory;

public abstract class CameraDefaults {
    public static final GraphIdCounter ID_COUNTER;
    public static final GraphIdCounter SESSION_COUNTER;

    static {
        GraphIdCounter counter = CounterFactory.create(0);
        ID_COUNTER = counter;
        counter = CounterFactory.create(0);
        SESSION_COUNTER = counter;
    }
}
