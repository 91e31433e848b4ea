/*
 * Holds a PRNG key of eight words and its PrngType, and writes or reads them as one stream record:
 * first the type value, then the key words in index order. readFrom expects exactly that order.
 * Equality and hashing cover both the type and the key contents.
 */
package prng;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import mlkit.runtime.VisionTextHelper;
import persist.StreamSerializable;
import prefs.PrefsStore;
import stream.DataReader;
import stream.DataWriter;

public final class PrngState implements StreamSerializable {

    public final long[] key = new long[8];

    public PrngType type = PrngType.UNKNOWN;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrngState)) {
            return false;
        }
        PrngState prngState = (PrngState) obj;
        jo.a_2 builder = new jo.a_2();
        builder.c(this.type, prngState.type);
        builder.d(this.key, prngState.key);
        return builder.a;
    }

    @Override
    public final int hashCode() {
        jo.b_2 builder = new jo.b_2();
        builder.c(this.type);
        builder.d(this.key);
        return builder.b;
    }

    @Override
    public final void writeTo(ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        DataWriter writer = new DataWriter(byteArrayOutputStream);
        writer.writeByte(this.type.value);
        for (int i = 0; i < 8; i++) {
            writer.writeLong(this.key[i]);
        }
        writer.close();
    }

    @Override
    public final void readFrom(PrefsStore prefsStore, ByteArrayInputStream byteArrayInputStream, VisionTextHelper visionTextHelper) throws IOException {
        DataReader reader = new DataReader(byteArrayInputStream);
        // Maps the byte back through PrngType.value, so 0, 1 and 2 select UNKNOWN, BLAKE2XB and
        // SHAKE256. Any other value throws IllegalArgumentException before the key is touched.
        byte value = (byte) reader.readUnsignedByte();
        PrngType prngType;
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    throw new IllegalArgumentException("no match PRNG for given value");
                }
                prngType = PrngType.SHAKE256;
            } else {
                prngType = PrngType.BLAKE2XB;
            }
        } else {
            prngType = PrngType.UNKNOWN;
        }
        // The type is stored before the key is read, so a read failure below leaves the new type
        // with a partly overwritten key.
        this.type = prngType;
        for (int i = 0; i < 8; i++) {
            this.key[i] = reader.readLong();
        }
        reader.close();
    }
}
