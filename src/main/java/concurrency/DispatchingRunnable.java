/*
 * Runs on a scheduler thread and passes the user task on to the owner's executor, so the scheduler
 * only times the work and the executor runs it. The kind chooses how GuardedRunnable reports the
 * outcome to the future held in the callback wrapper.
 */
package concurrency;

import app.cache.event.Wrapper;

public final class DispatchingRunnable implements Runnable {

    /**
     * Hands the task to the owner's executor, wrapped according to its kind.
     */
    @Override
    public final void run() {

        // Kind 0 maps to guarded kind 0, kind 1 maps to guarded kind 2, and any other kind maps to
        // guarded kind 1.
        if (kind != 0) {

            if (kind != 1) {

                owner.executor.execute(new GuardedRunnable(runnable, callback, 1));

            } else {

                owner.executor.execute(new GuardedRunnable(runnable, callback, 2));
            }
        } else {

            owner.executor.execute(new GuardedRunnable(runnable, callback, 0));
        }
    }

    public final Wrapper callback;

    public final SchedulingExecutor owner;

    public final Runnable runnable;

    public final int kind;

    public DispatchingRunnable(SchedulingExecutor owner, Runnable runnable, Wrapper wrapper, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.runnable = runnable;
        this.callback = wrapper;
    }
}
