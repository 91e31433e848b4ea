/*
 * Holds one AtomicLong, starting at zero, that threads can update without locks.
 */
package ru.telvolin.analytics.sdk2;

import java.util.concurrent.atomic.AtomicLong;

public final class CounterHolder {
    public final AtomicLong counter = new AtomicLong(0L);
}
