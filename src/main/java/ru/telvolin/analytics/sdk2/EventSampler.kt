package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicLong

private val counter = AtomicLong(0)

// Passes on the first "event" and every tenth one after it; the counter restarts near overflow.
suspend fun InternalEvent.sampleEvent(
    sink: CrashCollectorApi,
) {
    // Events of any other type are neither counted nor sent.
    if (mmEvent.eventType == "event") {
        val current = if (counter.get() > Long.MAX_VALUE - 100) {
            counter.set(1)
            counter.get()
        } else {
            counter.incrementAndGet()
        }
        // Counts 1, 10, 20, 30 and so on pass, so of the first 25 events only three are sent.
        if (current.rem(10) == 0L || current == 1L) {
            sink.cacheEvent(this)
        }
    }
}
