/*
 * Wraps a long count with value equality: two instances are equal exactly when their counts match,
 * and hashCode uses Long.hashCode. The static compare orders raw longs, so compare(3, 7) gives -1,
 * compare(7, 3) gives 1, and equal values give 0.
 */
package app.timing;

import text.StringFormatter;

public final class DurationNs {
    public final long count;

    public DurationNs(final long i) {
        this.count = i;
    }

    public static final int compare(long first, long second) {
        if (first == second) {
            return 0;
        }
        if (first < second) {
            return -1;
        }
        return 1;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof DurationNs) && this.count == ((DurationNs) o).count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return StringFormatter.join("DurationNs(value=", this.count, ')');
    }
}
