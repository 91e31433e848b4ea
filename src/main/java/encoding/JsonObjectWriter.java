/*
 * Turns Java values into JSON text through Android's JsonWriter. It serves both as the field
 * context given to object encoders and as the bare-value writer given to value encoders.
 * writeValue picks a form from the runtime type, and encoders call back into the add methods,
 * which route named values through writeNamedValue and back into writeValue, so nested objects
 * recurse. f_active is final and set to true, so checkOpen returns without throwing.
 */
package encoding;

import android.util.Base64;
import android.util.JsonWriter;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueObjectEncoder;
import encoders.ValueWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class JsonObjectWriter implements ObjectEncoderContext, ValueWriter
{
    public final JsonWriter f_writer;
    public final Map<Class<?>, ObjectEncoder> f_encoders;
    public final Map<Class<?>, ValueObjectEncoder> f_typeEncoders;
    public final ObjectEncoder f_objectEncoder;
    /**
     * When true, a named field whose value is null is left out together with its name; when false
     * it is written as null. Null elements in arrays and collections are still written as null.
     */
    public final boolean f_skipNulls;
    public final boolean f_active;
    
    public JsonObjectWriter(final Writer out, final Map<Class<?>, ObjectEncoder> f_encoders, final Map<Class<?>, ValueObjectEncoder> f_typeEncoders, final ObjectEncoder f_objectEncoder, final boolean f_skipNulls) {
        this.f_active = true;
        this.f_writer = new JsonWriter(out);
        this.f_encoders = f_encoders;
        this.f_typeEncoders = f_typeEncoders;
        this.f_objectEncoder = f_objectEncoder;
        this.f_skipNulls = f_skipNulls;
    }
    
    /**
     * The checks run in a fixed order, so a Map or Collection is written structurally even if an
     * encoder is registered for its class, and an encoder registered for an enum class wins over
     * writing the constant's name. Encoder lookups use the exact runtime class as the key, so a
     * subclass of a registered class does not match.
     */
    public final JsonObjectWriter writeValue(final Object o) throws IOException {
        if (o == null) {
            this.f_writer.nullValue();
            return this;
        }
        if (o instanceof Number) {
            this.f_writer.value((Number)o);
            return this;
        }
        if (o.getClass().isArray()) {
            if (o instanceof byte[]) {
                final byte[] bytes = (byte[])o;
                this.checkOpen();
                // Flag 2 is Base64.NO_WRAP, which gives a single line with no breaks; for example
                // the bytes 1, 2, 3 become "AQID".
                this.f_writer.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            // Primitive elements are written directly, while boxed and object elements go back
            // through writeValue so that nulls and nested values are handled.
            this.f_writer.beginArray();
            if (o instanceof int[]) {
                final int[] ints = (int[])o;
                for (int length = ints.length, i = 0; i < length; ++i) {
                    this.f_writer.value(ints[i]);
                }
            }
            else if (o instanceof long[]) {
                final long[] longs = (long[])o;
                for (int length = longs.length, j = 0; j < length; ++j) {
                    final long value = longs[j];
                    this.checkOpen();
                    this.f_writer.value(value);
                }
            }
            else if (o instanceof double[]) {
                final double[] doubles = (double[])o;
                for (int length = doubles.length, k = 0; k < length; ++k) {
                    this.f_writer.value(doubles[k]);
                }
            }
            else if (o instanceof boolean[]) {
                final boolean[] booleans = (boolean[])o;
                for (int length = booleans.length, l = 0; l < length; ++l) {
                    this.f_writer.value(booleans[l]);
                }
            }
            else if (o instanceof Number[]) {
                final Number[] numbers = (Number[])o;
                for (int length = numbers.length, n = 0; n < length; ++n) {
                    this.writeValue(numbers[n]);
                }
            }
            else {
                final Object[] objects = (Object[])o;
                for (int length = objects.length, n = 0; n < length; ++n) {
                    this.writeValue(objects[n]);
                }
            }
            this.f_writer.endArray();
            return this;
        }
        if (o instanceof Collection) {
            final Collection collection = (Collection)o;
            this.f_writer.beginArray();
            final Iterator<Object> iterator = collection.iterator();
            while (iterator.hasNext()) {
                this.writeValue(iterator.next());
            }
            this.f_writer.endArray();
            return this;
        }
        if (o instanceof Map) {
            final Map<Object, Object> map = (Map<Object, Object>)o;
            this.f_writer.beginObject();
            // Map keys must be Strings; any other key type surfaces as an EncodingException
            // carrying the key, its class and the ClassCastException. Null values follow the
            // f_skipNulls rule.
            for (final Map.Entry<Object, Object> entry : map.entrySet()) {
                final Object key = entry.getKey();
                try {
                    this.writeNamedValue(entry.getValue(), (String)key);
                }
                catch (ClassCastException cause) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), cause);
                }
            }
            this.f_writer.endObject();
            return this;
        }
        final ObjectEncoder objectEncoder = this.f_encoders.get(o.getClass());
        if (objectEncoder != null) {
            this.f_writer.beginObject();
            // The encoder only adds fields, because this method writes the braces around them; a
            // value encoder writes one bare value with no braces.
            objectEncoder.encode(o, this);
            this.f_writer.endObject();
            return this;
        }
        final ValueObjectEncoder valueObjectEncoder = this.f_typeEncoders.get(o.getClass());
        if (valueObjectEncoder != null) {
            valueObjectEncoder.encode(o, this);
            return this;
        }
        if (o instanceof Enum) {
            // An enum constant is written as its declared name, so a constant RED becomes the
            // string "RED".
            final String name = ((Enum)o).name();
            this.checkOpen();
            this.f_writer.value(name);
            return this;
        }
        this.f_writer.beginObject();
        // Any type matched by none of the cases above goes to f_objectEncoder, wrapped in an
        // object.
        this.f_objectEncoder.encode(o, this);
        this.f_writer.endObject();
        return this;
    }
    
    /**
     * With f_skipNulls set, a null value returns before the name is written, so a field "x" leaves
     * no output at all; otherwise the output is "x":null.
     */
    public final JsonObjectWriter writeNamedValue(final Object o, final String name) throws IOException {
        if (this.f_skipNulls) {
            if (o == null) {
                return this;
            }
            this.checkOpen();
            this.f_writer.name(name);
            this.writeValue(o);
            return this;
        }
        else {
            this.checkOpen();
            this.f_writer.name(name);
            if (o == null) {
                this.f_writer.nullValue();
                return this;
            }
            this.writeValue(o);
            return this;
        }
    }
    
    public final void checkOpen() {
        if (this.f_active) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
    
    @Override
    public final ObjectEncoderContext add(final FieldDescriptor fieldDescriptor, final Object o) throws IOException {
        this.writeNamedValue(o, fieldDescriptor.f_name);
        return this;
    }
    
    @Override
    public final ObjectEncoderContext add(final FieldDescriptor fieldDescriptor, final int n) throws IOException {
        final String f_name = fieldDescriptor.f_name;
        this.checkOpen();
        this.f_writer.name(f_name);
        this.checkOpen();
        this.f_writer.value(n);
        return this;
    }
    
    @Override
    public final ObjectEncoderContext add(final FieldDescriptor fieldDescriptor, final long n) throws IOException {
        final String f_name = fieldDescriptor.f_name;
        this.checkOpen();
        this.f_writer.name(f_name);
        this.checkOpen();
        this.f_writer.value(n);
        return this;
    }
    
    @Override
    public final ValueWriter add(final String s) throws IOException {
        this.checkOpen();
        this.f_writer.value(s);
        return this;
    }
    
    @Override
    public final ValueWriter add(final boolean b) throws IOException {
        this.checkOpen();
        this.f_writer.value(b);
        return this;
    }
}
