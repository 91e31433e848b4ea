/*
 * Wraps a fresh copy of a byte array so that two instances compare, hash and print by their
 * content.
 */
package app.bytes;

import java.util.Arrays;

import app.helpers.CommonUtils;

public final class ByteData {
    public final byte[] data;

    /**
     * Copies the first length bytes; a length above bytes.length throws IndexOutOfBoundsException,
     * and a negative length throws NegativeArraySizeException.
     */
    public ByteData(int length, byte[] bytes) {
        this.data = new byte[length];
        System.arraycopy(bytes, 0, this.data, 0, length);
    }

    public static ByteData wrap(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("data must be non-null");
        }
        int length = bytes.length;
        return new ByteData(length, bytes);
    }

    /**
     * Arrays.equals compares element by element, which matches the Arrays.hashCode used by
     * hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteData)) {
            return false;
        }
        return Arrays.equals(((ByteData) obj).data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + CommonUtils.bytesToHex(this.data) + ")";
    }
}
