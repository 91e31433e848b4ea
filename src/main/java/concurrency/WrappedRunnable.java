/*
 * Wraps a runnable. Kinds other than 1 run it directly and let exceptions escape, while kind 1
 * logs them. Kind 0 also reports the wrapped runnable's toString, so queued entries print as the
 * original task.
 */
package concurrency;

import util.ExecutorUtils;

public final class WrappedRunnable implements Runnable {

    /**
     * Kind 1 logs failures of the wrapped runnable instead of propagating them.
     */
    @Override
    public final void run() {

        if (kind == 0) {

            final Runnable r = runnable;

            r.run();

        } else if (kind != 1) {

            final Runnable r = runnable;

            r.run();

        } else {

            try {

                final Runnable r = runnable;

                r.run();

            } catch (Exception e) {

                ExecutorUtils.logError("Executor", "Background execution failure.", e);
            }
        }
    }

    @Override
    public final String toString() {
        // Other kinds fall back to Object's identity string.
        if (kind != 0) {

            return super.toString();
        } else {

            return runnable.toString();
        }
    }

    public final Runnable runnable;

    public final int kind;

    public WrappedRunnable(Runnable runnable, int kind) {
        this.kind = kind;
        this.runnable = runnable;
    }

}
