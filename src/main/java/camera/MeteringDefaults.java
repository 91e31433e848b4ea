/*
 * Provides one GraphIdCounter and two LongCounter fields, all initialized to 0 when the class
 * loads.
 */
package camera;

import atomic.GraphIdCounter;
import atomic.LongCounter;
import counters.CounterFactory;

public abstract class MeteringDefaults {
    public static final GraphIdCounter ID_COUNTER;
    public static final LongCounter AE_REGION;
    public static final LongCounter AF_REGION;

    static {
        GraphIdCounter counter = CounterFactory.create(0);
        ID_COUNTER = counter;
        // The two LongCounters are built directly, not through CounterFactory, and each has its
        // value set to 0.
        LongCounter region = new LongCounter();
        region.value = 0L;
        AE_REGION = region;
        LongCounter region2 = new LongCounter();
        region2.value = 0L;
        AF_REGION = region2;
    }
}
