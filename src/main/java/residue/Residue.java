/*
 * Holds a long value that must be zero or lie from 2 up to below 2 to the 61st, and setValue
 * derives bitLength, scale and a three-word words array from it through a long division of the
 * three-word number {0, 0, 1} by the value. The long-argument constructors and deserialize go
 * through setValue, and the copy constructor copies another instance, so the derived fields follow
 * value. Equality, hashing and the byte form use value alone.
 */
package residue;

import network.response.CoroutineUtils;

import bits.CameraPresence;

import builder.AboutAppRefreshBlock;
import builder.EqualsBuilder;
import builder.HashCodeBuilder;
import builder.ToStringStyle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.IntFunction;
import java.util.stream.Stream;

import mlkit.runtime.VisionTextHelper;

import persist.ChatStatus;

import primes.PrimeChecker;

import storage.ArrayGenerator;
import storage.PrefsStore;

public final class Residue implements ChatStatus {
    /**
     * The only field compared, hashed and serialized; setValue rebuilds the others from it.
     */
    public long value;
    /**
     * Both branches of setValue set this to 1.
     */
    public int scale;
    /**
     * Position of the highest set bit counted from 1, and 0 for value 0; e.g. 5 has 61 leading
     * zeros, giving 3.
     */
    public int bitLength;
    /**
     * Three elements after any constructor: division bits gathered in the low words, then words[2]
     * overwritten with the remainder's low word.
     */
    public long[] words;

    public Residue() {
        this.setValue(0L);
    }

    public Residue(long value) {
        this.setValue(value);
    }

    /**
     * Gives the copy its own three-element words array, so later writes to one array do not reach
     * the other; other must be non-null.
     */
    public Residue(Residue other) {
        value = other.value;
        bitLength = other.bitLength;
        scale = other.scale;
        words = new long[3];
        System.arraycopy(other.words, 0, words, 0, 3);
    }

    /**
     * Builds each element with new Residue(long), so a single rejected long, such as 1 or a
     * negative number, aborts the whole conversion with IllegalArgumentException.
     */
    public static Residue[] fromLongs(long[] longs) {
        Stream<Residue> residueStream = Arrays.stream(longs).mapToObj(new ValueFactory());
        IntFunction<Residue[]> arrayGenerator = new ArrayGenerator(1);
        Residue[] residues = residueStream.toArray(arrayGenerator);

        return residues;
    }

    public final boolean isZero() {
        boolean result;
        long v = this.value;

        if (v == 0L) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Zero takes a short path that zeroes every derived field; any other value is range-checked,
     * measured, divided into and then passed to PrimeChecker.check.
     */
    public final void setValue(long value) {
        if (value == 0L) {
            bitLength = 0;
            scale = 1;
            this.value = 0L;

            words = new long[] { 0L, 0L, 0L };
            return;
        }

        // value is at most 61-bit and is not equal to 1
        if ((value >>> 61) != 0L || value == 1L) {
            // value >>> 61 is non-zero for any value with bit 61, 62 or 63 set, so 2 to the 61st
            // and every negative number are rejected, as is exactly 1; 2 is the smallest accepted
            // non-zero value.
            throw new IllegalArgumentException("value can be at most 61-bit and cannot be 1");
        }

        this.value = value;
        bitLength = 64 - Long.numberOfLeadingZeros(value);
        scale = 1;
        words = new long[3];

        // Index 0 is the least significant word, as the right shift below shows, so {0, 0, 1}
        // stands for 2 to the 128th.
        long[] mods = new long[] { 0L, 0L, 1L };

        words[0] = 0L;
        words[1] = 0L;
        words[2] = 0L;

        int v61Bits = 64 - Long.numberOfLeadingZeros(value);

        int mBitLen = CameraPresence.bitLength(mods, 3);

        // Division runs only when the dividend is at least as wide in bits as value; otherwise
        // words stays zero apart from words[2].
        if (mBitLen >= v61Bits) {
            int q122Bits = mBitLen;
            int q122Len = (q122Bits + 64 - 1) / 64;
            long[] divw;
            if (q122Len == 1) {
                // Fast path
                words[0] = mods[0] / value;
                // Leaves in mods[0] the remainder of the single-word division, which later becomes
                // words[2].
                mods[0] = mods[0] - value * words[0];
            } else {
                divw = new long[q122Len];
                divw[0] = value;

                long[] vm = new long[q122Len];
                int vBitLen = v61Bits;
                mBitLen = q122Bits;

                // Shifts the divisor left until its top bit lines up with the dividend's; m starts
                // at that shift and falls with each left shift of words.
                int shift = mBitLen - vBitLen;
                CoroutineUtils.shiftLeft(shift, divw, divw);
                vBitLen += shift;

                int m = shift;
                // The loop goes on while the remainder in mods stays as wide as the shifted
                // divisor, and exits early when a subtraction underflows with no shift steps left.
                while (mBitLen == vBitLen) {
                    if (CoroutineUtils.subtract(mods, divw, q122Len, vm) > 0L) {
                        if (m == 0) {
                            break;
                        }
                        CoroutineUtils.add(vm, mods, q122Len, vm);
                        CoroutineUtils.shiftLeft(1, words, words);
                        m--;
                    }
                    words[0] |= 1L;

                    mBitLen = CameraPresence.bitLength(vm, q122Len);
                    int vShift = Math.min(vBitLen - mBitLen, m);
                    if (mBitLen > 0) {
                        CoroutineUtils.shiftLeft(vShift, vm, mods);
                        mBitLen += vShift;
                    } else {
                        CameraPresence.clear(mods, q122Len);
                    }
                    CoroutineUtils.shiftLeft(vShift, words, words);
                    m -= vShift;
                }
                if (mBitLen > 0 && shift != 0) {
                    // Undo shift of divisor
                    if ((shift & 128) > 0) {
                        mods[0] = mods[2];
                        mods[1] = 0L;
                        mods[2] = 0L;
                    } else if ((shift & 64) > 0) {
                        mods[0] = mods[1];
                        mods[1] = mods[2];
                        mods[2] = 0L;
                    } else {
                        mods[2] = mods[2];
                        mods[1] = mods[1];
                        mods[0] = mods[0];
                    }
                    // Worked case: shift 70 has bit 64 set, so the words first move down by one,
                    // then sh = 6 shifts them right six more bits, for 70 in total.
                    int sh = shift & 63;
                    if (sh > 0) {
                        // Shift the remainder to the right
                        int sh2 = 64 - sh;
                        mods[0] = (mods[0] >>> sh) | (mods[1] << sh2);
                        mods[1] = (mods[1] >>> sh) | (mods[2] << sh2);
                        mods[2] = (mods[2] >>> sh);
                    }
                }
            }
        }

        // remainder:
        words[2] = mods[0];
        // Runs after every field is assigned, so if check throws, the object already holds the new
        // value.
        PrimeChecker.check(value);
    }

    /**
     * Only value is compared; two instances with equal value but different words or scale count as
     * equal, and null or a non-Residue gives false.
     */
    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Residue) {
            Residue self = this;
            Residue other = (Residue) o;
            // Compare by identity first
            if (self == o) {
                result = true;
            } else {
                // Compare by value
                EqualsBuilder builder = new EqualsBuilder();
                builder.append(self.value, other.value);
                result = builder.isEquals;
            }
        }
        return result;
    }

    /**
     * Hashes value alone, matching equals, so equal instances share a hash code.
     */
    @Override
    public final int hashCode() {
        Residue self = this;
        HashCodeBuilder hb = new HashCodeBuilder();
        hb.append(self.value);
        return hb.total;
    }

    // --- Serialization ---
    @Override
    public final void serialize(ByteArrayOutputStream bos) throws IOException {
        // Writes only value as eight big-endian bytes; closing the DataOutputStream also closes
        // the ByteArrayOutputStream, which has no effect on it.
        DataOutputStream dos = new DataOutputStream(bos);
        dos.writeLong(value);
        dos.close();
    }

    /**
     * Reads back the eight bytes and rebuilds through setValue, so derived fields are recomputed
     * and out-of-range input throws; fewer than eight bytes gives EOFException.
     */
    @Override
    public final void deserialize(PrefsStore ctx,
                            ByteArrayInputStream bis, VisionTextHelper saveMode) throws IOException {
        DataInputStream dis = new DataInputStream(bis);
        this.setValue(dis.readLong());
        dis.close();
    }

    /**
     * Builds a new AboutAppRefreshBlock with a new ToStringStyle on each call.
     */
    @Override
    public final String toString() {
        Residue self = this;
        return (new AboutAppRefreshBlock(self, new ToStringStyle())).toString();
    }
}
