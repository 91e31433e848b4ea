/*
 * Converts ObservabilityProductChartValue to and from any kotlinx.serialization format by walking
 * its six elements by index. The descriptor, childSerializers, serialize and deserialize all
 * address elements by the same indices, so all four must change together. Writing skips unset
 * optional elements unless the format encodes defaults. Reading accepts elements in any order and
 * rejects input without id.
 */
package observability2

import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer
import jn.h0_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(InternalSerializationApi::class, ExperimentalTime::class)
public object ObservabilityProductChartValueSerializer : GeneratedSerializer<ObservabilityProductChartValue> {
    /**
     * Passing this lets the descriptor build its element descriptors from childSerializers. The
     * count of 6 must equal the number of addElement calls, and each call's position becomes that
     * element's index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.observability.ObservabilityProductChartValue", this, 6)
        .apply {
            // false marks id as required; the true on the other five lets input omit them, and
            // those fields then stay null.
            addElement("id", false)
            addElement("value", true)
            addElement("color", true)
            addElement("label", true)
            addElement("tapLabel", true)
            addElement("date", true)
        }

    override fun serialize(encoder: Encoder, value: ObservabilityProductChartValue) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        
        // Without encodeDefaults a null field is skipped. With id "a", value = null and label =
        // "x", only id and label are written, while value = 0.0 would be written because it is not
        // null.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.value != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), value.value)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.color != null) {
            output.encodeNullableSerializableElement(descriptor, 2, ThemeColorSerializer, value.color)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.label != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.label)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.tapLabel != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.tapLabel)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.date != null) {
            output.encodeNullableSerializableElement(descriptor, 5, h0_2, value.date)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Double.serializer().nullable,
            ThemeColorSerializer.nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            h0_2.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ObservabilityProductChartValue {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var value: Double? = null
        var color: ThemeColor? = null
        var label: String? = null
        var tapLabel: String? = null
        var date: Instant? = null
        
        while (true) {
            // Returns -1 (CompositeDecoder.DECODE_DONE) when the object ends. Any other value
            // outside 0 to 5, such as CompositeDecoder.UNKNOWN_NAME (-3), aborts with
            // UnknownFieldException. A repeated key is simply assigned again, so the last
            // occurrence wins.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> id = input.decodeStringElement(descriptor, 0)
                1 -> value = input.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), value)
                2 -> color = input.decodeNullableSerializableElement(descriptor, 2, ThemeColorSerializer, color)
                3 -> label = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), label)
                4 -> tapLabel = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), tapLabel)
                5 -> date = input.decodeNullableSerializableElement(descriptor, 5, h0_2, date)
                else -> throw UnknownFieldException(index)
            }
        }
        // After endStructure, the check below passes seen mask 0 and required mask 1, bit 0 being
        // id, so the MissingFieldException it throws names id. That throw is what keeps the !! on
        // the return from ever failing.
        input.endStructure(descriptor)
        // id is the only required element
        if (id == null) throwMissingFieldException(0, 1, descriptor)
        return ObservabilityProductChartValue(id!!, value, color, label, tapLabel, date)
    }
}
