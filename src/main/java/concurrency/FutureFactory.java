/*
 * Builds the scheduled future behind a DelegatingScheduledFuture, given a wrapper that refers back
 * to it.
 */
package concurrency;

import app.cache.event.Wrapper;

import java.util.concurrent.ScheduledFuture;

public interface FutureFactory {

    ScheduledFuture create(Wrapper h);
}
