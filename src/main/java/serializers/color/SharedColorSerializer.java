/*
 * Serializes SharedColor as one hex string and reads it back through the companion's parse method.
 * The descriptor is built once in the static block and shared by every use of INSTANCE.
 */
package serializers.color;

import app.files.model.SharedColor;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SharedColorSerializer implements kotlinx.serialization.KSerializer {
    public static final SharedColorSerializer INSTANCE = new SharedColorSerializer();
    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

    @Override
    public void serialize(Encoder encoder, Object value) {
        SharedColor color = (SharedColor) value;
        String hex = color != null ? color.toHexString() : null;
        // A null color, or a null result from toHexString, is written as the empty string.
        encoder.encodeString(hex != null ? hex : "");
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SharedColor.Companion companion = SharedColor.Companion;
        return companion.parse(decoder.decodeString());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    static {
        // Describes the type under the serial name definitions.domain.SharedColor with one
        // element, value, which addElement marks as not optional.
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("definitions.domain.SharedColor", null, 1);
        descriptor.addElement("value", false);
        DESCRIPTOR = descriptor;
    }
}
