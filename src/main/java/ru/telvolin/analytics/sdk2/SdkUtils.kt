package ru.telvolin.analytics.sdk2

import java.util.concurrent.CopyOnWriteArraySet

internal fun nanosToMillis(nanos: Long): Long {
    // Rounds up: 1 ns gives 1 ms, 1_500_000 ns gives 2 ms, 0 gives 0. Integer arithmetic
    // keeps every nanosecond, so large inputs are not rounded before dividing.
    return nanos / 1_000_000 + (if (nanos % 1_000_000 > 0) 1 else 0)
}

internal fun CopyOnWriteArraySet<String>.matchesAnyUrlPrefix(url: String): Boolean {
    if (!isEmpty()) {
        for (urlPrefix in this) {
            // The match is case-sensitive. An empty set returns false, and iteration works on a
            // snapshot, so concurrent adds do not throw.
            if (url.startsWith(urlPrefix, false)) {
                return true
            }
        }
    }
    return false
}
