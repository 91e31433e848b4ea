/*
 * A window of size longs inside a shared array, beginning at start. get and set translate an index
 * into a position in that array, so a change made through one view is seen by every view built
 * over the same array. equals and hashCode depend on the size and the values in the window.
 */
package tensor.view;

import compare.EqualityAccumulator;
import compare.HashAccumulator;

public final class LongVector implements LongView {
    public final int baseOffset;

    public final int start;
    public final long[] data;

    public final int size;

    @Override
    public final int offset() {
        return this.baseOffset;
    }

    public LongVector(int start, int size, long[] arr) {
        this.data = arr;
        this.start = start;
        this.size = size;
        this.baseOffset = 0;
    }

    @Override
    public final int length() {
        return this.start;
    }

    public final long get(int n) {
        long[] arr = this.data;
        // baseOffset is always 0 here, so the position is start plus n; for example, start 9 with
        // n 2 reads data[11].
        return arr[this.start + this.baseOffset + n];
    }

    public final void set(int n, long value) {
        // Writes into the shared array, so the change appears in any matrix or tensor that uses
        // it.
        this.data[this.start + this.baseOffset + n] = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LongVector) {
            LongVector that = (LongVector) other;
            EqualityAccumulator result = new EqualityAccumulator();
            result.compareInts(this.size, that.size);
            int n = this.size;
            for (int i = 0; i < n; i++) {
                result.compareLongs(this.data[this.start + i], that.data[that.start + i]);
            }
            return result.equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashAccumulator hash = new HashAccumulator();
        int n = this.size;
        // The size is hashed first, then each value in the window in order.
        hash.addInt(n);
        for (int i = 0; i < n; i++) {
            hash.addLong(this.data[this.start + i]);
        }
        return hash.hash;
    }
}
