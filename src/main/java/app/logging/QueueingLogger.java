/*
 * Routes every level check and log call for one named logger through delegate(), which prefers an
 * installed delegate. Before a delegate is installed, calls go to nr.b_2.a when nopMode is set, or
 * otherwise to an mr.a_2 recorder wired to this logger, its name and the shared queue. Identity
 * depends on the name alone.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class QueueingLogger implements lr.b_2 {

    public final String loggerName;

    public final Queue eventQueue;

    public final boolean nopMode;

    /**
     * Volatile, so a delegate installed by another thread is seen by the next call without
     * locking.
     */
    public volatile lr.b_2 delegate;

    public Method logMethod;

    /**
     * Null until hasLogMethod first runs; after that it caches whether the delegate's class has a
     * public log method taking mr.b_2.
     */
    public Boolean logMethodAvailable;

    public mr.a_2 eventLogger;

    public QueueingLogger(String loggerName, LinkedBlockingQueue eventQueue, boolean nopMode) {
        this.loggerName = loggerName;
        this.eventQueue = eventQueue;
        this.nopMode = nopMode;
    }

    @Override
    public boolean a() {
        return delegate().a();
    }

    @Override
    public boolean b() {
        return delegate().b();
    }

    @Override
    public boolean c() {
        return delegate().c();
    }

    @Override
    public boolean d() {
        return delegate().d();
    }

    @Override
    public boolean e() {
        return delegate().e();
    }

    @Override
    public boolean j(int level) {
        return delegate().j(level);
    }

    @Override
    public String getName() {
        return loggerName;
    }

    // Uses the delegate once set; until then either a no-op logger or a recorder that queues the events.
    public lr.b_2 delegate() {
        if (delegate != null) {
            return delegate;
        } else if (nopMode) {
            return nr.b_2.a;
        } else {
            // The recorder is built on first use and then reused, so every call before a delegate
            // is installed reaches the same object.
            if (eventLogger == null) {
                mr.a_2 recorder = new mr.a_2();
                recorder.b = this;
                recorder.a = loggerName;
                recorder.c = eventQueue;
                eventLogger = recorder;
            }
            return eventLogger;
        }
    }

    @Override
    public void g(String message) {
        delegate().g(message);
    }

    @Override
    public void f(String message, Throwable t) {
        delegate().f(message, t);
    }

    @Override
    public void h(String message) {
        delegate().h(message);
    }

    @Override
    public void i(String message) {
        delegate().i(message);
    }

    public boolean hasLogMethod() {
        if (logMethodAvailable != null) {
            return logMethodAvailable;
        }
        try {
            // Reads delegate directly, so it must already be set. The found Method is kept in
            // logMethod, and the outcome is cached even when the lookup fails.
            logMethod = delegate.getClass().getMethod("log", mr.b_2.class);
            logMethodAvailable = true;
        } catch (NoSuchMethodException e) {
            logMethodAvailable = false;
        }
        return logMethodAvailable;
    }

    @Override
    public int hashCode() {
        return loggerName.hashCode();
    }

    /**
     * Matches hashCode: two loggers are equal when their classes and names match, whatever their
     * delegates.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QueueingLogger that = (QueueingLogger) o;
        if (!loggerName.equals(that.loggerName)) {
            return false;
        }
        return true;
    }
}
