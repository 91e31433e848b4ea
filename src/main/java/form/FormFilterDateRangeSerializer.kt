/*
 * Hand-written kotlinx.serialization serializer for FormFilterDateRange with two optional
 * elements, start and end, both handled through h0_2. serialize omits either bound when it is null
 * unless the format asks for defaults. deserialize reads whichever bounds appear, in any order.
 * Neither element is required, so there is no presence mask and no missing-field check, and empty
 * input yields an object with both bounds null.
 */
package form

import jn.h0_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import rm.BirthDate

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object FormFilterDateRangeSerializer : GeneratedSerializer<FormFilterDateRange> {

    /**
     * Both elements are flagged optional, so the descriptor declares no mandatory field.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "definitions.api.form.FormFilterDateRange", this, 2,
    ).apply {
        addElement("start", true)
        addElement("end", true)
    }

    override fun serialize(encoder: Encoder, value: FormFilterDateRange) {
        val output = encoder.beginStructure(descriptor)
        // Each bound is written independently, so a range that is open at one end round-trips with
        // only the other key present.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.start != null) {
            output.encodeNullableSerializableElement(descriptor, 0, h0_2, value.start)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.end != null) {
            output.encodeNullableSerializableElement(descriptor, 1, h0_2, value.end)
        }
        output.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        h0_2.nullable,
        h0_2.nullable,
    )

    override fun deserialize(decoder: Decoder): FormFilterDateRange {
        val input = decoder.beginStructure(descriptor)
        var start: BirthDate? = null
        var end: BirthDate? = null
        var reading = true
        while (reading) {
            // An index other than 0 or 1 throws UnknownFieldException, and DECODE_DONE ends the
            // loop.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> start = input.decodeNullableSerializableElement(descriptor, 0, h0_2, start)
                1 -> end = input.decodeNullableSerializableElement(descriptor, 1, h0_2, end)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Bounds that are missing from the input stay null.
        return FormFilterDateRange(
            start = start,
            end = end,
        )
    }
}
