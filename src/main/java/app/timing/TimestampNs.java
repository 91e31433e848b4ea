/*
 * Wraps a long count with value equality and Long.hashCode hashing. toString delegates to the
 * static describe, which can format a raw long without creating an instance.
 */
package app.timing;

import text.StringFormatter;

public final class TimestampNs {
    public final long count;

    public TimestampNs(long i) {
        this.count = i;
    }

    public static String describe(final long j) {
        return StringFormatter.join("TimestampNs(value=", j, ')');
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof TimestampNs) && this.count == ((TimestampNs) o).count;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public String toString() {
        return describe(this.count);
    }
}
