/*
 * Casts both arguments to Thread, so any non-null element that is not a Thread throws
 * ClassCastException.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Comparator;

// Puts the given thread first, other threads next and null last.
public final class MainThreadFirstComparator<T> implements Comparator {

    public final Thread mainThread;

    public MainThreadFirstComparator(Thread mainThread) {
        this.mainThread = mainThread;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Thread thread1 = (Thread) o1;
        // If mainThread is null, a null element matches first and ranks 0 instead of 2.
        int priority1 = thread1 == mainThread ? 0 : (thread1 == null ? 2 : 1);
        Thread thread2 = (Thread) o2;
        int priority2 = thread2 == mainThread ? 0 : (thread2 == null ? 2 : 1);
        // Example: mainThread compared with null gives 0 against 2, so the result is -1.
        return Integer.valueOf(priority1).compareTo(priority2);
    }
}
