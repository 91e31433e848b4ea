/*
 * Message type holding a latitude and a longitude as doubles, built on zzeh. The static block
 * creates DEFAULT_INSTANCE and registers it with zzeh.zzV before any getter can run. zzg answers
 * numbered operations: the memoized initialization byte, schema info from zzS, a new instance, a
 * MessageBuilder, or the default instance.
 */
package proto.result;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import messages.MessageBuilder;

public final class Coordinates extends zzeh implements zzfn {
    private static final Coordinates DEFAULT_INSTANCE;
    private int bitField0_;
    private double latitude_;
    /**
     * Stays 2 until zzg stores 0 or 1 in it.
     */
    private byte memoizedIsInitialized = 2;
    private double longitude_;

    static {
        Coordinates coordinates = new Coordinates();
        DEFAULT_INSTANCE = coordinates;
        zzeh.zzV(Coordinates.class, coordinates);
    }

    public static Coordinates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final double getLatitude() {
        return this.latitude_;
    }

    public final double getLongitude() {
        return this.longitude_;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Codes are shifted down by one: code 1 reads the byte, 3 gives the schema info, 4 a new
        // instance, 5 a builder and 6 the default instance.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 == 3) {
                    return new Coordinates();
                }
                if (i2 != 4) {
                    if (i2 != 5) {
                        // Any other code stores 1 when obj is non-null and 0 otherwise, then
                        // returns null.
                        this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
