/*
 * Message type with a kind code and three strings that default to empty, built on zzeh like
 * Coordinates. Its default instance is registered in the static block, and zzg hands out the
 * initialization byte, schema info carrying ResultKindVerifier, new instances, builders and the
 * default instance.
 */
package proto.result;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfn;

import messages.MessageBuilder;

public final class ResultInfo extends zzeh implements zzfn {
    private static final ResultInfo DEFAULT_INSTANCE;
    private int bitField0_;
    private int kind_;
    private String name_ = "";
    private String label_ = "";
    private String description_ = "";

    static {
        ResultInfo resultInfo = new ResultInfo();
        DEFAULT_INSTANCE = resultInfo;
        zzeh.zzV(ResultInfo.class, resultInfo);
    }

    public static ResultInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Maps a stored 0, 1 or 2 to 1, 2 or 3. Any other stored value maps to 0, which is then
     * returned as 1, so a kind_ of 7 reads as 1, just as a kind_ of 0 does.
     */
    public final int getKind() {
        int kind2 = this.kind_;
        int kind;
        if (kind2 != 0) {
            kind = 2;
            if (kind2 != 1) {
                if (kind2 != 2) {
                    kind = 0;
                } else {
                    kind = 3;
                }
            }
        } else {
            kind = 1;
        }
        if (kind == 0) {
            return 1;
        }
        return kind;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getDescription() {
        return this.description_;
    }

    public final String getLabel() {
        return this.label_;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            // Code 1 always reports 1 here, since there is no memoized byte.
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ResultInfo();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    // Codes not listed return null and change nothing.
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        // The schema info passes ResultKindVerifier along with the field entries.
        return zzeh.zzS(DEFAULT_INSTANCE, "", new Object[]{"", "", ResultKindVerifier.INSTANCE, "", "", ""});
    }
}
