/*
 * Creates threads from the platform default factory and names them from the prefix plus a running
 * counter. Each runnable is wrapped in a ScheduledRunnable that receives this factory, so the
 * wrapper can reach the stored priority and thread policy.
 */
package concurrency;

import android.os.StrictMode;

import app.tasks.ScheduledRunnable;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {

    public static final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();

    public final String namePrefix;

    /**
     * Shared by every thread this factory makes; getAndIncrement keeps the numbers unique under
     * concurrent calls, starting at 0.
     */
    public final AtomicLong threadCounter = new AtomicLong();

    public final int priority;

    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory2(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        runnable = new ScheduledRunnable(13, this, runnable);

        final Thread result = defaultThreadFactory.newThread(runnable);

        final Locale locale = Locale.ROOT;

        // Example: prefix "Worker" gives "Worker Thread #0", then "Worker Thread #1".
        result.setName(namePrefix + " Thread #" + threadCounter.getAndIncrement());

        return result;
    }

}
