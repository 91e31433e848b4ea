/*
 * A stack of slices, each a matrix of rows by columns, laid out from index 0 of one shared long
 * array. The constructor makes one LongMatrix per slice over that array and places slice i at
 * sliceStride times i. equals and hashCode combine the three dimensions with the first slices
 * times rows times columns values of the array.
 */
package tensor.view;

import compare.EqualityAccumulator;
import compare.HashAccumulator;

public final class LongTensor3D implements LongView {
    public final LongMatrix[] matrices;
    public final int slices;
    public final int rows;
    public final int baseOffset;
    public final long[] data;

    public final int columns;

    @Override
    public final int length() {
        return 0;
    }

    @Override
    public final int offset() {
        return this.baseOffset;
    }

    public final int sliceStride() {
        // Values per slice; for example, 3 columns and 4 rows give 12, so slice 2 begins at index
        // 24.
        return this.columns * this.rows;
    }

    public LongTensor3D(long[] arr, int slices, int columns, int rows) {
        this.data = arr;
        this.slices = slices;
        this.columns = columns;
        this.rows = rows;
        this.baseOffset = 0;
        LongMatrix[] arr2 = new LongMatrix[slices];
        for (int i = 0; i < slices; i++) {
            // Each slice shares arr and receives its own start, so its rows follow on from the
            // previous slice.
            arr2[i] = new LongMatrix(arr, this.sliceStride() * i, columns, rows);
        }
        this.matrices = arr2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LongTensor3D) {
            LongTensor3D that = (LongTensor3D) other;
            EqualityAccumulator result = new EqualityAccumulator();
            result.compareInts(this.slices, that.slices);
            result.compareInts(this.columns, that.columns);
            result.compareInts(this.rows, that.rows);
            // Reads from index 0 because slice 0 begins there; for example, 2 slices of 12 values
            // compare 24 entries.
            int n = this.sliceStride() * this.slices;
            for (int i = 0; i < n; i++) {
                result.compareLongs(this.data[i], that.data[i]);
            }
            return result.equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        HashAccumulator hash = new HashAccumulator();
        hash.addInt(this.slices);
        hash.addInt(this.columns);
        hash.addInt(this.rows);
        // Uses the same count as equals, so equal tensors produce equal hashes.
        int n = this.sliceStride() * this.slices;
        for (int i = 0; i < n; i++) {
            hash.addLong(this.data[i]);
        }
        return hash.hash;
    }
}
