/*
 * Builds threads through ThreadFactoryDelegate, each running the given task wrapped in a
 * PriorityRunnable that carries the configured priority. The factory then maps that priority onto
 * a Java thread priority from 1 to 10 using ThreadPriorities.thresholds.
 */
package app.timing;

import java.util.concurrent.ThreadFactory;

import app.tasks.PriorityRunnable;

public final class PriorityThreadFactory implements ThreadFactory {
    public final int priority;
    public final ThreadFactoryDelegate delegate;

    public PriorityThreadFactory(int i,
                                 ThreadFactoryDelegate threadFactoryDelegate) {
        this.priority = i;
        this.delegate = threadFactoryDelegate;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The first threshold the priority reaches selects the thread priority; none gives 10.
        int i = 10;
        // Scans indices 0 to 9 in order. For example, a priority below thresholds[0] and
        // thresholds[1] but at least thresholds[2] stops at index 2 and yields thread priority 3.
        int i2 = 0;
        while (i2 < 10) {
            if (this.priority >= ThreadPriorities.thresholds[i2]) {
                i = i2 + 1;
                break;
            }
            i2++;
        }
        PriorityRunnable task = new PriorityRunnable(this.priority, runnable, 1);
        Thread thread = this.delegate.newThread(task);
        thread.setPriority(i);
        return thread;
    }
}
