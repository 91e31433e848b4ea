/*
 * AccountSession that keeps its own usage counter, boxed from 0. b ignores the controller, and
 * reset sets the counter back to 0 and logs that at DEBUG under CXCP when loggable.
 */
package app.tasks;

import android.util.Log;

import app.helpers.CommonUtils;
import app.util3.AppUtils;

import um.GraphIdCounter;

public final class VideoUsageTracker implements AccountSession {
    public final GraphIdCounter usageCounter = CommonUtils.boxInt(0);

    @Override
    public final void b(SessionController controller) {
    }

    @Override
    public final void reset() {
        this.usageCounter.a = 0;
        if (AppUtils.isLoggable(3, "CXCP")) {
            Log.d("CXCP", "reset: videoUsage = 0");
        }
    }
}
