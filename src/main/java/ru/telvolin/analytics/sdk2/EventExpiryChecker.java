/*
 * Decides whether a timestamp falls outside any of three start and timeout pairs read from a
 * Session.
 */
package ru.telvolin.analytics.sdk2;

public final class EventExpiryChecker {
    // True when a started period has outlived its timeout or its start lies further ahead than the timeout allows.
    public static boolean isExpired(Session session, long timestamp) {
        long start = session.getStartTimestamp();
        // A start of zero or below skips the elapsed test. For example, with start 1000000,
        // lifetime 1800 and timestamp 2900000, the sum 1000000 + 1800000 = 2800000 is below
        // 2900000, so the result is true.
        if ((start <= 0L || start + session.getLifetime() * 1000 >= timestamp) && start <= timestamp + session.getLifetime() * 1000) {
            long backgroundStart = session.getBackgroundTimeStart();
            if ((backgroundStart <= 0L || session.getBackgroundTimeout() * 1000 + backgroundStart >= timestamp) && backgroundStart <= session.getBackgroundTimeout() * 1000 + timestamp) {
                long activeStart = session.getSessionActiveTimeStart();
                if ((activeStart <= 0L || session.getSessionActiveTimeout() * 1000 + activeStart >= timestamp) && activeStart <= timestamp + session.getSessionActiveTimeout() * 1000) {
                    // Reached only when all three pairs pass both tests.
                    return false;
                }
            }
        }
        return true;
    }
}
