/*
 * Serves two roles, set up by its two constructors. As a FutureFactory it schedules a one-shot
 * Runnable or Callable on the owner's scheduler after the delay. As an Executable it raises
 * attempt counts for a batch of stored events and drops those at the retry limit, recording them
 * as dropped per transport. It then stores a scheduling event for the batch at clock time plus the
 * delay. The Object fields hold different types in each role, and each method casts them back.
 */
package concurrency;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cache.event.Wrapper;

import upload.StateButtonViews;

import transport.ItemBatch;

import metrics.ReasonCode;

import persistence.EventStore;
import persistence.SchedulingEvent;

import sync.Executable;

import time.Clock;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements FutureFactory, Executable {

    /**
     * Schedules the payload on the owner's scheduler; kind 0 holds a Runnable, other kinds a Callable.
     */
    @Override
    public ScheduledFuture create(Wrapper h) {

        // Callables go through WorkCallable with kind 0. Runnables go through DispatchingRunnable
        // with kind 1, which makes GuardedRunnable complete the future with null on success.
        if (kind != 0) {

            final SchedulingExecutor f = (SchedulingExecutor) owner;

            final Callable c = (Callable) payload;

            final TimeUnit t = (TimeUnit) timeUnit;

            return f.scheduler.schedule(new WorkCallable(f, c, h, 0), delay, t);

        } else {

            final SchedulingExecutor f = (SchedulingExecutor) owner;

            final Runnable r = (Runnable) payload;

            final TimeUnit t = (TimeUnit) timeUnit;

            return f.scheduler.schedule(new DispatchingRunnable(f, r, h, 1), delay, t);
        }
    }

    @Override
    public Object execute() {

        final StateButtonViews manager = (StateButtonViews) owner;

        final Iterable list = (Iterable) payload;

        final ItemBatch item = (ItemBatch) timeUnit;

        final EventStore store = (EventStore) manager.eventStore;

        // An empty list skips all database work, but the next attempt is still scheduled below.
        if (list.iterator().hasNext()) {
            String s = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventStore.toIdList(list);
            SQLiteDatabase database = store.getDatabase();
            // The update, count, record and delete run in one transaction, so the dropped counts
            // match the deleted rows. If any step throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back.
            database.beginTransaction();
            try {
                database.compileStatement(s).execute();
                // Attempts are raised before counting, so an event at 15 attempts reaches 16 here
                // and is counted and dropped in this same pass, grouped per transport_name.
                Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                        null);
                try {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        store.recordDroppedEvents(count, ReasonCode.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    cursor.close();
                }
                // Events that reached the retry limit are dropped.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

        // Example: clock time 1000 and delay 500 give a next timestamp of 1500, in whatever unit
        // Clock.getTime uses.
        final long nextTimestamp = ((Clock) manager.clock).getTime() + delay;

        final SchedulingEvent scheduling = new SchedulingEvent(nextTimestamp, item);

        store.perform(scheduling);

        return null;
    }

    public final Object owner;

    public final Object payload;

    public final long delay;

    public final Object timeUnit;

    public final int kind;

    public ScheduledTask(SchedulingExecutor owner, Object runnable, long delay, TimeUnit timeUnit, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = runnable;
        this.delay = delay;
        this.timeUnit = timeUnit;
    }

    public ScheduledTask(StateButtonViews manager, Iterable list, ItemBatch item, long delay) {

        // execute casts these fields back: the event list is in payload and the batch item is in
        // timeUnit.
        kind = 2;

        this.owner = manager;

        this.payload = list;

        this.timeUnit = item;

        this.delay = delay;
    }

}
