/*
 * Ties in rank, such as two non-main threads, are broken by getName through compareValues. There a
 * null name sorts before any non-null name, and two null elements compare equal.
 */
package ru.telvolin.analytics.sdk2;

import java.util.Comparator;

// Orders like MainThreadFirstComparator, then by thread name.
public final class ThreadNameComparator<T> implements Comparator {

    public final MainThreadFirstComparator mainThreadComparator;

    public ThreadNameComparator(MainThreadFirstComparator mainThreadComparator) {
        this.mainThreadComparator = mainThreadComparator;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Delegating to the given comparator keeps the main-first, null-last ranking as the
        // primary key.
        int result = this.mainThreadComparator.compare(o1, o2);
        if (result != 0) {
            return result;
        } else {
            Thread thread1 = (Thread) o1;
            String name1 = thread1 != null ? thread1.getName() : null;
            Thread thread2 = (Thread) o2;
            String name2 = thread2 != null ? thread2.getName() : null;

            // Example: threads named worker-2 and worker-1 both rank 1, so their names decide and
            // worker-1 sorts first.
            return kotlin.comparisons.ComparisonsKt.compareValues(name1, name2);
        }
    }
}
