/*
 * Absolute difference of two boxed longs, or null when either is null; for example 5 and 2 give 3.
 */
package ru.telvolin.analytics.sdk2;

public final class TimeDifference {

    public static final Long absDifference(Long first, Long second) {
        if (first == null || second == null) {
            return null;
        }
        return Long.valueOf(Math.abs(second.longValue() - first.longValue()));
    }
}
