/*
 * Runnable that hands its stored request, timeout and callback to the g1_2 target when run. Count
 * 0 calls G, and any other count calls K; both receive the same three arguments in the same order.
 */
package app.tasks;

import camera.CaptureHandler;

import d0.CaptureResult2;
import d0.g1_2;

public final class DeferredRunnable implements Runnable {
    public final int count;
    /**
     * Passed through to G or K unchanged; nothing here checks its sign or range.
     */
    public final long timeoutMillis;
    public final CaptureHandler callback;
    public final CaptureResult2 request;
    public final g1_2 target;

    /**
     * Arguments arrive as target, request, timeout, callback and finally count.
     */
    public DeferredRunnable(g1_2 target, CaptureResult2 request, long timeoutMillis, CaptureHandler callback, int count) {
        this.count = count;
        this.target = target;
        this.request = request;
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.count) {
            case 0:
                long timeout = this.timeoutMillis;
                CaptureHandler captureHandler = this.callback;
                // The fields are read into locals before the call, so G sees the values held at
                // run time.
                this.target.G(this.request, timeout, captureHandler);
                return;
            default:
                long timeout2 = this.timeoutMillis;
                CaptureHandler captureHandler2 = this.callback;
                this.target.K(this.request, timeout2, captureHandler2);
                return;
        }
    }
}
