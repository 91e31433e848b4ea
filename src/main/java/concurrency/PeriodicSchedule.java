/*
 * Factory for repeating futures. Each create call schedules a DispatchingRunnable on the owner's
 * scheduler, so every tick hands the task to the owner's executor. The kind chooses fixed-rate or
 * fixed-delay timing. Through DispatchingRunnable it also decides whether a task failure is
 * rethrown as well as reported (fixed rate) or only reported (fixed delay). Neither path completes
 * the future on success.
 */
package concurrency;

import app.cache.event.Wrapper;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicSchedule implements FutureFactory {

    /**
     * Kind 0 schedules at a fixed rate, other kinds with a fixed delay.
     */
    @Override
    public final ScheduledFuture create(Wrapper wrapper) {

        if (kind != 0) {

            return owner.scheduler.scheduleWithFixedDelay(new DispatchingRunnable(owner, runnable, wrapper, 2), initialDelay, period, timeUnit);

        } else {

            return owner.scheduler.scheduleAtFixedRate(new DispatchingRunnable(owner, runnable, wrapper, 0), initialDelay, period, timeUnit);
        }
    }

    public final Runnable runnable;

    public final long initialDelay;

    public final int kind;

    public final SchedulingExecutor owner;

    public final long period;

    public final TimeUnit timeUnit;

    public PeriodicSchedule(SchedulingExecutor owner, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.runnable = runnable;
        this.initialDelay = initialDelay;
        this.period = period;
        this.timeUnit = timeUnit;
    }
}
