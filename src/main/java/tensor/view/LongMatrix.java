/*
 * A view of rows by columns longs inside a shared array, stored row after row from index start.
 * The constructor builds one LongVector per row over that same array, so a write through a row
 * shows in the matrix and in every other view of the array. equals and hashCode depend on the
 * shape and the rows times columns values read from start, not on which array holds them.
 */
package tensor.view;

import compare.EqualityAccumulator;
import compare.HashAccumulator;

public final class LongMatrix implements LongView {
    public final int baseOffset;
    public final LongVector[] vectors;
    public final long[] data;

    public final int start;

    public final int columns;

    public final int rows;

    @Override
    public final int offset() {
        return this.baseOffset;
    }

    public LongMatrix(long[] arr, int start, int columns, int rows) {
        this.data = arr;
        this.start = start;
        this.columns = columns;
        this.rows = rows;
        this.baseOffset = 0;
        LongVector[] arr2 = new LongVector[rows];
        for (int i = 0; i < rows; i++) {
            // Row i begins at start plus columns times i; for example, start 6 with 3 columns puts
            // rows at 6, 9 and 12.
            arr2[i] = new LongVector(this.columns * i + this.start, columns, arr);
        }
        this.vectors = arr2;
    }

    public static LongMatrix wrap(int columns, int rows, long[] arr) {
        return new LongMatrix(arr, 0, columns, rows);
    }

    @Override
    public final int length() {
        return this.start;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LongMatrix) {
            LongMatrix that = (LongMatrix) other;
            EqualityAccumulator result = new EqualityAccumulator();
            result.compareInts(this.columns, that.columns);
            result.compareInts(this.rows, that.rows);
            // Element count from this shape; for example, 2 rows of 3 columns compares 6 values,
            // beginning at each matrix's own start.
            int n = this.rows * this.columns;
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
        hash.addInt(this.columns);
        hash.addInt(this.rows);
        // Uses the same count and start as equals, so equal matrices hash alike.
        int n = this.rows * this.columns;
        for (int i = 0; i < n; i++) {
            hash.addLong(this.data[this.start + i]);
        }
        return hash.hash;
    }
}
