/*
 * Runnable that forwards its stored CaptureResult2 to one of three methods of the g1_2 target,
 * chosen by count: 0 calls m, 1 calls w, and any other value calls q.
 */
package app.tasks;

import d0.CaptureResult2;
import d0.g1_2;

public final class CaptureRunnable implements Runnable {
    public final int count;
    public final CaptureResult2 request;
    public final g1_2 target;

    /**
     * Arguments arrive as target, request, count, unlike the field order.
     */
    public CaptureRunnable(g1_2 target, CaptureResult2 request, int count) {
        this.count = count;
        this.target = target;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.count) {
            case 0:
                this.target.m(this.request);
                return;
            case 1:
                this.target.w(this.request);
                return;
            default:
                this.target.q(this.request);
                return;
        }
    }
}
