/*
 * Runs one of two update calls on a captured AppLifecycleMetrics instance, chosen by the kind
 * given to the constructor.
 */
package analytics;

import ru.telvolin.analytics.sdk2.AppLifecycleMetrics;
import ru.telvolin.analytics.sdk2.FirstFrameReporter;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final AppLifecycleMetrics target;

    public ServiceTask(AppLifecycleMetrics metrics, int i) {
        this.kind = i;
        this.target = metrics;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        AppLifecycleMetrics service = this.target;
        // Kind 0 updates the start type. Every other value, including negatives such as -1, falls
        // to the first-frame timestamp update.
        switch (i) {
            case 0:
                AppLifecycleMetrics.updateStartType(service);
                return;
            default:
                FirstFrameReporter.updateFirstFrameTimestamp(service);
                return;
        }
    }
}
