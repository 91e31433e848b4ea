/*
 * Process-wide counter for notification ids; it starts at 0, so the first incrementAndGet returns
 * 1.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationIds {
    public static final AtomicInteger nextId = new AtomicInteger(0);
}
