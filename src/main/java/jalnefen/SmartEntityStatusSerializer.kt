/*
 * Converts SmartEntityStatus to and from kotlinx.serialization formats. It has two required
 * strings, id and label, and two optional colors handled by SharedColorSerializer. The descriptor
 * is built from childSerializers(), so element order there, in the descriptor and in both methods
 * must match. Colors are written only when non-null or when the format asks for defaults.
 * Deserialize throws MissingFieldException if id or label never arrives.
 */
package jalnefen

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import app.files.model.SharedColor
import serializers.color.SharedColorSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SmartEntityStatusSerializer : GeneratedSerializer<SmartEntityStatus> {
    /**
     * No lazySerializers are involved, so building the descriptor depends only on
     * childSerializers() and SharedColorSerializer.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("definitions.api.veltalix.SmartEntityStatus") {
            // Element descriptors come from the child serializers, in element order
            val children = childSerializers()
            element("id", children[0].descriptor)
            element("label", children[1].descriptor)
            element("color", children[2].descriptor, isOptional = true)
            element("textColor", children[3].descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: SmartEntityStatus) {
        val output = encoder.beginStructure(descriptor)
        // id and label are non-null Strings, so both are written unconditionally.
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.label)
        // A null color is skipped when the format omits defaults. Decoding then leaves it null,
        // which equals the model's default, so a round trip gives back an equal status.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.color != null) {
            output.encodeNullableSerializableElement(descriptor, 2, SharedColorSerializer, value.color)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.textColor != null) {
            output.encodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, value.textColor)
        }
        output.endStructure(descriptor)
    }

    /**
     * color and textColor share SharedColorSerializer, wrapped in nullable to match the nullable
     * fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        SharedColorSerializer.nullable,
        SharedColorSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): SmartEntityStatus {
        val input = decoder.beginStructure(descriptor)
        var id: String? = null
        var label: String? = null
        var color: SharedColor? = null
        var textColor: SharedColor? = null
        while (true) {
            // Any index other than 0 to 3 or DECODE_DONE throws SerializationException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> id = input.decodeStringElement(descriptor, 0)
                1 -> label = input.decodeStringElement(descriptor, 1)
                2 -> color = input.decodeNullableSerializableElement(descriptor, 2, SharedColorSerializer, color)
                3 -> textColor =
                    input.decodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, textColor)
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        input.endStructure(descriptor)
        // id is checked before label. Example: input holding id and color but no label throws
        // MissingFieldException for label, naming definitions.api.veltalix.SmartEntityStatus.
        return SmartEntityStatus(
            id = id ?: throw MissingFieldException("id", descriptor.serialName),
            label = label ?: throw MissingFieldException("label", descriptor.serialName),
            color = color,
            textColor = textColor,
        )
    }
}
