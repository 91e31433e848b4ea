/*
 * Serializes tasks through one queue guarded by its own lock and a drainRunner submitted to the
 * delegate executor. In state 1 or 2 a new task causes the drain runner to be submitted. In states
 * 3 and 4 the task is only enqueued. After a successful submit, state moves from 2 to 3 if
 * runSequence is unchanged.
 */
package concurrency;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

public final class SequentialExecutor implements Executor {

    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(concurrency.SequentialExecutor.class.getName());

    public final java.util.ArrayDeque queue = new java.util.ArrayDeque();
    public int state = 1;
    public long runSequence = 0;

    @Override
    public final void execute(Runnable runnable) {

        Preconditions.checkNotNull(runnable);

        long index;
        concurrency.WrappedRunnable wrapper;
        synchronized (queue) {

            // In states 1 and 2 the task is wrapped, so the rollback below can remove this exact
            // entry. In states 3 and 4 it is queued bare and no runner is submitted.
            if (!((state == 4) || (state == 3))) {

                long seq = runSequence;

                wrapper = new concurrency.WrappedRunnable(runnable, 0);

                queue.add(wrapper);
                state = 2;
                // Remembered so that the check after submitting moves to state 3 only if
                // runSequence has not changed since.
                index = seq;
            } else {

                queue.add(runnable);
                return;
            }
        }

        try {

            delegate.execute(drainRunner);
        } catch (java.lang.RuntimeException | java.lang.Error t) {
            synchronized (queue) {

                // The entry is removed only while state is 1 or 2 and it is still queued. A
                // RejectedExecutionException is swallowed when its task was already taken out. Any
                // other failure, or a rejection whose task was removed, is rethrown.
                boolean removed = (state == 1 || state == 2) && queue.removeLastOccurrence(wrapper);

                if (!(t instanceof java.util.concurrent.RejectedExecutionException) || removed) {

                    throw t;
                }
            }

            return;
        }

        if (state == 2) {
            synchronized (queue) {

                if (runSequence == index) {

                    if (state == 2) {

                        state = 3;
                    }
                }
            }
        }
    }

    public final java.util.concurrent.Executor delegate;

    public final app.tasks4.TaskRunnable drainRunner;

    @Override
    public final String toString() {

        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + delegate + "}";
    }

    public SequentialExecutor(java.util.concurrent.Executor executor) {

        this.drainRunner = new app.tasks4.TaskRunnable(this);

        this.delegate = Preconditions.checkNotNull(executor);
    }

}
