/*
 * Runnable that acts on its w1 owner according to count: 0 calls c() on it, and any other value
 * calls cancel(true) on owner.f.
 */
package app.capture.tasks;

import k0.w1;

public final class CancelRunnable implements Runnable {
    public final int count;
    public final w1 owner;

    public CancelRunnable(w1 owner, int count) {
        this.count = count;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.count;
        w1 target = this.owner;
        switch (kind) {
            case 0:
                target.c();
                return;
            default:
                target.f.cancel(true);
                return;
        }
    }
}
