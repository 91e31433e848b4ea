/*
 * Adapts a future built by a FutureFactory into a ScheduledFuture. Delay queries, ordering and
 * cancellation go to the scheduled delegate, and completion is recorded through the FutureUtils
 * base. The constructor passes itself inside a Wrapper to the factory, so scheduled work can later
 * complete this object.
 */
package concurrency;

import app.cache.event.Wrapper;

import app.util2.CancelSignal;
import app.util2.FutureUtils;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelegatingScheduledFuture extends FutureUtils implements ScheduledFuture {

    @Override
    public final int compareTo(Object o) {

        // Throws ClassCastException if o is not a Delayed; the ordering itself comes entirely from
        // the delegate.
        Delayed other = (Delayed) o;

        return delegate.compareTo(other);
    }

    @Override
    public final void cancelFuture() {

        ((ScheduledFuture) delegate).cancel((this.value instanceof CancelSignal) && ((CancelSignal) this.value).wasInterrupted);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {

        return ((ScheduledFuture<?>) delegate).getDelay(timeUnit);
    }

    public DelegatingScheduledFuture(FutureFactory factory) {
        final ScheduledFuture future = factory.create(new Wrapper(this, 6));
        this.delegate = future;
    }

    public final ScheduledFuture delegate;
}
