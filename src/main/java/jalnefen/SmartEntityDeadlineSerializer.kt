/*
 * Encodes and decodes SmartEntityDeadline by hand through kotlinx.serialization, with a date, an
 * image name and two colors at indices 0 to 3. All four elements are optional and nullable, so no
 * input element is required: an empty object decodes to a deadline whose properties are all null.
 * The descriptor, serialize, childSerializers and deserialize share those indices and must change
 * together.
 */
package jalnefen

import app.files.model.SharedColor
import datetime.BirthDate
import jn.h0_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import serializers.color.SharedColorSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SmartEntityDeadlineSerializer : GeneratedSerializer<SmartEntityDeadline> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("definitions.api.veltalix.SmartEntityDeadline") {
            element("date", h0_2.nullable.descriptor, isOptional = true)
            element("image", String.serializer().nullable.descriptor, isOptional = true)
            element("color", SharedColorSerializer.nullable.descriptor, isOptional = true)
            element("textColor", SharedColorSerializer.nullable.descriptor, isOptional = true)
        }

    /**
     * Each element is written only when it is non-null or when shouldEncodeElementDefault says the
     * format wants defaults. For example, a deadline with only color set encodes under Json's
     * default settings as a single color key.
     */
    override fun serialize(encoder: Encoder, value: SmartEntityDeadline) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.date != null) {
            output.encodeNullableSerializableElement(descriptor, 0, h0_2, value.date)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.image != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.image)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.color != null) {
            output.encodeNullableSerializableElement(descriptor, 2, SharedColorSerializer, value.color)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.textColor != null) {
            output.encodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, value.textColor)
        }
        output.endStructure(descriptor)
    }

    /**
     * Order follows descriptor indices 0 to 3, and every entry is nullable because no element is
     * required.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            h0_2.nullable,
            String.serializer().nullable,
            SharedColorSerializer.nullable,
            SharedColorSerializer.nullable
        )
    }

    /**
     * Reads elements in whatever order the decoder yields them. A repeated key is decoded again,
     * and the later value replaces the earlier one.
     */
    override fun deserialize(decoder: Decoder): SmartEntityDeadline {
        val input = decoder.beginStructure(descriptor)
        var date: BirthDate? = null
        var image: String? = null
        var color: SharedColor? = null
        var textColor: SharedColor? = null

        while (true) {
            // -1 ends the loop; any other index outside 0 to 3 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> date = input.decodeNullableSerializableElement(descriptor, 0, h0_2, date)
                1 -> image = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), image)
                2 -> color = input.decodeNullableSerializableElement(descriptor, 2, SharedColorSerializer, color)
                3 -> textColor = input.decodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, textColor)
                else -> throw UnknownFieldException(index)
            }
        }

        // No required-field check follows, unlike the approver serializer, because every element
        // here may be missing.
        input.endStructure(descriptor)
        // Positional arguments must follow the SmartEntityDeadline constructor's parameter order:
        // date, image, color, textColor.
        return SmartEntityDeadline(date, image, color, textColor)
    }
}
