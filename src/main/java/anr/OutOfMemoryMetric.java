/*
 * Immutable record of three long memory figures with value equality, a matching hash and a
 * readable toString. Two instances are equal only when all three fields match.
 */
package anr;

import errors.ErrorDetails;

public final class OutOfMemoryMetric extends ErrorDetails {

    public final long availableMb;
    public final long usedMb;

    public final long maximumMb;
    public OutOfMemoryMetric(long availableMb, long usedMb, long maximumMb) {
        this.availableMb = availableMb;
        this.usedMb = usedMb;
        this.maximumMb = maximumMb;
    }

    @Override
    public final boolean equals(Object object) {
        boolean b;
        if (this == object) {
            b = true;
        } else if (object instanceof OutOfMemoryMetric) {
            if (this.availableMb == ((OutOfMemoryMetric)object).availableMb && this.usedMb == ((OutOfMemoryMetric)object).usedMb && this.maximumMb == ((OutOfMemoryMetric)object).maximumMb) {
                b = true;
            } else {
                b = false;
            }
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in order as (hash(availableMb) * 31 + hash(usedMb)) * 31 +
        // hash(maximumMb), so equal objects always hash alike and swapped values usually do not.
        int hash = (Long.hashCode(this.availableMb) * 31 + Long.hashCode(this.usedMb)) * 31;
        return Long.hashCode(this.maximumMb) + hash;
    }

    @Override
    public final String toString() {
        // Example output: OutOfMemory(availableMb=10, usedMb=20, maximumMb=30).
        final StringBuilder sb = new StringBuilder("OutOfMemory(availableMb=").append(this.availableMb).append(", usedMb=").append(this.usedMb).append(", maximumMb=");
        return sb.append(this.maximumMb).append(')').toString();
    }
}
