/*
 * Encodes and decodes DutyRow with id as required element 0 and title and subtitle as optional
 * elements 1 and 2. All three are strings: id uses the primitive string calls, and the other two
 * use a nullable string serializer.
 */
package duty

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DutyRowSerializer : GeneratedSerializer<DutyRow> {
    /**
     * The count 3 must match the three addElement calls, and the order fixes the indices used
     * below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.duty.DutyRow", this, 3).apply {
        addElement("id", false)
        addElement("title", true)
        addElement("subtitle", true)
    }

    override fun serialize(encoder: Encoder, value: DutyRow) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val id = value.id
        val subtitle = value.subtitle
        val title = value.title
        output.encodeStringElement(serialDesc, 0, id)
        // Under default Json settings, DutyRow("a", null, null) encodes as {"id":"a"}; with
        // encodeDefaults on, title and subtitle are also written as null.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || title != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), title)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || subtitle != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), subtitle)
        }
        output.endStructure(serialDesc)
    }

    /**
     * Returned in element order. Only id is not wrapped in nullable, since it is the only non-null
     * property.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val id = String.serializer()
        val title = id.nullable
        return arrayOf(String.serializer(), title, id.nullable)
    }

    override fun deserialize(decoder: Decoder): DutyRow {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        // Bits 1, 2 and 4 mark id, title and subtitle as seen. Input with only title and subtitle
        // gives 6, whose low bit is clear, so decoding throws MissingFieldException.
        var index = 0
        var time = true
        while (time) {
            when (val elementIndex = input.decodeElementIndex(serialDesc)) {
                CompositeDecoder.DECODE_DONE -> time = false
                0 -> {
                    id = input.decodeStringElement(serialDesc, 0)
                    index = index or 1
                }

                1 -> {
                    // The current value is handed back as previousValue, so when a key repeats the
                    // format receives what was read before.
                    title = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), title)
                    index = index or 2
                }

                2 -> {
                    subtitle = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), subtitle)
                    index = index or 4
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(serialDesc)
        // "id" is required
        if (1 != (index and 1)) throwMissingFieldException(index, 1, serialDesc)
        // Once the check passes, bit 1 is set, which means the id branch assigned id.
        return DutyRow(id!!, title, subtitle)
    }
}
