/*
 * Writes one bare value to a ValueWriter by casting the object to the type chosen by kind. A wrong
 * type throws ClassCastException, and a null Boolean throws NullPointerException when it is
 * unboxed.
 */
package encoding;

import encoders.ValueObjectEncoder;
import encoders.ValueWriter;

import java.io.IOException;

public final class ValueEncoder implements ValueObjectEncoder {
    // 0 writes strings; any other kind writes booleans.
    public final int kind;

    public ValueEncoder(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(final Object o, final Object valueWriter) throws IOException {
        switch (this.kind) {
            case 0: {
                ((ValueWriter)valueWriter).add((String)o);
                return;
            }
            default: {
                ((ValueWriter)valueWriter).add(((Boolean)o).booleanValue());
                return;
            }
        }
    }
}
