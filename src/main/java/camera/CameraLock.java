/*
 * Provides one private-to-instance Object for callers to synchronize on.
 */
package camera;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CameraLock {
    public final Object lock;

    public CameraLock() {
        this.lock = new Object();
        new LinkedHashMap();
        new LinkedHashSet();
    }
}
