/*
 * Immutable pair of start-up timings with value equality over both fields. The constructor can
 * force either timing to 0 through a bitmask. toString also prints a third hotStart entry that is
 * always 0 and is not stored.
 */
package anr;

import errors.ErrorDetails;

public final class AppStartTime extends ErrorDetails {
    public final long coldStart;
    public final long warmStart;

    // Bits set in i make the matching value fall back to 0.
    public AppStartTime(long coldStart, long warmStart, int i) {
        final long n = 0;
        // Example: i = 2 keeps coldStart as passed and sets warmStart to 0, while i = 3 zeroes
        // both.
        if ((i & 1) != 0) {
            coldStart = n;
        }
        if ((i & 2) != 0) {
            warmStart = n;
        }
        this.coldStart = coldStart;
        this.warmStart = warmStart;
    }

    @Override
    public final boolean equals(Object object) {
        boolean b2;
        if (this == object) {
            b2 = true;
        } else if (object instanceof AppStartTime) {
            if (this.coldStart == ((AppStartTime) object).coldStart && this.warmStart == ((AppStartTime) object).warmStart) {
                b2 = true;
            } else {
                b2 = false;
            }
        } else {
            b2 = false;
        }
        return b2;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(0L) is 0, so the result equals (hash(coldStart) * 31 + hash(warmStart)) *
        // 31.
        int hash = (Long.hashCode(this.coldStart) * 31 + Long.hashCode(this.warmStart)) * 31;
        return Long.hashCode(0L) + hash;
    }
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("AppStartTime(coldStart=").append(this.coldStart).append(", warmStart=");
        return sb.append(this.warmStart).append(", hotStart=0)").toString();
    }
}
