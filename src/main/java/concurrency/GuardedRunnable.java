/*
 * Runs a task on the executor and reports its outcome to the DelegatingScheduledFuture stored as
 * the callback wrapper's value. The kind decides whether a failure is also rethrown and whether
 * success completes the future; DispatchingRunnable picks the kind.
 */
package concurrency;

import app.cache.event.Wrapper;

import app.util2.FutureUtils;

public final class GuardedRunnable implements Runnable {

    public final Wrapper callback;

    public final Runnable task;

    public GuardedRunnable(Runnable runnable, Wrapper h, int kind) {
        this.kind = kind;
        this.task = runnable;
        this.callback = h;
    }

    /**
     * Reports failures of the wrapped runnable to the future. Kind 0 also rethrows them,
     * kind 1 only reports them, other kinds also complete the future on success.
     */
    @Override
    public void run() {

        if (kind == 0) {

            final Runnable runnable = this.task;

            try {

                runnable.run();
            } catch (Exception e) {

                ((DelegatingScheduledFuture) this.callback.value).setException(e);
                // Rethrowing after the failure is recorded lets the executor's own handling see it
                // too.
                throw e;
            }

        } else if (kind == 1) {

            final Runnable runnable = this.task;

            try {

                runnable.run();
            } catch (Exception e) {

                ((DelegatingScheduledFuture) this.callback.value).setException(e);
            }

        } else {

            final Runnable runnable = this.task;

            // The cast happens before the try, so a wrapper value of another type fails before the
            // task runs.
            FutureUtils future = (DelegatingScheduledFuture) this.callback.value;

            try {

                runnable.run();

                // Only this branch completes the future on success, with a null result; kinds 0
                // and 1 leave it pending after a normal run.
                future.set(null);

            } catch (Exception e) {

                future.setException(e);
            }
        }
    }

    public final int kind;
}
