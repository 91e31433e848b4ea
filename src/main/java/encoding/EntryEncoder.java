/*
 * Encodes an object as fields of an ObjectEncoderContext, with the behaviour fixed per instance by
 * kind. The registry keeps a kind-0 instance as its default, so a class with no encoder ends in an
 * EncodingException that names its canonical class name.
 */
package encoding;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import fields.FieldNames;

import java.io.IOException;
import java.util.Map;

public final class EntryEncoder implements ObjectEncoder {
    // 1 writes a map entry as key and value; any other kind rejects the object.
    public final int kind;

    public EntryEncoder(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(final Object o, final Object context) throws IOException {
        switch (this.kind) {
            case 0: {
                throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
            }
            case 1: {
                // Kind 1 needs o to be a Map.Entry and context to be an ObjectEncoderContext, or
                // the casts throw ClassCastException; null keys or values are passed to add as
                // they are.
                final Map.Entry entry = (Map.Entry)o;
                final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
                objectEncoderContext.add(FieldNames.KEY, entry.getKey());
                objectEncoderContext.add(FieldNames.VALUE, entry.getValue());
                return;
            }
            default: {
                throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
            }
        }
    }
}
