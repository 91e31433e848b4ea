/*
 * Hand-written kotlinx.serialization serializer for FormDatePicker, mapping its nine properties to
 * element indices 0 to 8 of one descriptor. serialize always writes id and required, and writes
 * each nullable element only when it is non-null or the format asks for defaults. deserialize
 * reads elements in whatever order the decoder yields them and records each one it sees in a bit
 * mask. The descriptor, childSerializers, serialize and deserialize all share the same index
 * order, so adding or moving a field means updating all four together. The four date elements go
 * through h0_2 in both directions.
 */
package form

import jn.h0_2
import kotlinx.serialization.ExperimentalSerializationApi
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
import rm.BirthDate

/**
 * Opt-in is needed because GeneratedSerializer, PluginGeneratedSerialDescriptor and
 * throwMissingFieldException are internal or experimental library API.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object FormDatePickerSerializer : GeneratedSerializer<FormDatePicker> {

    /**
     * Formats record the serial name, not the Kotlin package, for this type, and the element count
     * 9 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "definitions.api.form.FormDatePicker", this, 9,
    ).apply {
        // The second argument marks an element as optional: id and required are mandatory, so
        // deserialize fails without them, while indices 2 to 8 may be absent.
        addElement("id", false)
        addElement("required", false)
        addElement("title", true)
        addElement("placeholder", true)
        addElement("defaultValue", true)
        addElement("secondDefaultValue", true)
        addElement("isPeriod", true)
        addElement("maxValue", true)
        addElement("minValue", true)
    }

    override fun serialize(encoder: Encoder, value: FormDatePicker) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeBooleanElement(descriptor, 1, value.required)
        // A null title is left out unless shouldEncodeElementDefault reports that the format wants
        // defaults written, and the same rule applies to each nullable element below.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.placeholder != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.placeholder)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.defaultValue != null) {
            // defaultValue, secondDefaultValue, maxValue and minValue all use h0_2 as their
            // element serializer, matching the h0_2 entries in childSerializers.
            output.encodeNullableSerializableElement(descriptor, 4, h0_2, value.defaultValue)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.secondDefaultValue != null) {
            output.encodeNullableSerializableElement(descriptor, 5, h0_2, value.secondDefaultValue)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.isPeriod != null) {
            output.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.isPeriod)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.maxValue != null) {
            output.encodeNullableSerializableElement(descriptor, 7, h0_2, value.maxValue)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.minValue != null) {
            output.encodeNullableSerializableElement(descriptor, 8, h0_2, value.minValue)
        }
        output.endStructure(descriptor)
    }

    /**
     * Serializers listed in element-index order, so entry i must match the type written and read
     * at index i in serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Boolean.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        h0_2.nullable,
        h0_2.nullable,
        Boolean.serializer().nullable,
        h0_2.nullable,
        h0_2.nullable,
    )

    override fun deserialize(decoder: Decoder): FormDatePicker {
        val input = decoder.beginStructure(descriptor)
        var id: String? = null
        var title: String? = null
        var placeholder: String? = null
        var defaultValue: BirthDate? = null
        var secondDefaultValue: BirthDate? = null
        var isPeriod: Boolean? = null
        var maxValue: BirthDate? = null
        var minValue: BirthDate? = null
        // Bit i of seen is set when element i is read, but only bits 0 and 1 are checked
        // afterwards; the other bits only record which elements were present.
        var seen = 0
        // required starts as false only so that it holds a value; the mask check below rejects any
        // input that never supplied it.
        var required = false
        var reading = true
        while (reading) {
            // Elements may arrive in any order and the loop ends on DECODE_DONE, while any index
            // outside 0 to 8 aborts with UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    required = input.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // The field's current value is passed to the decoder as the previous value,
                    // which the decoder may use if the key repeats.
                    title = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                    seen = seen or 4
                }
                3 -> {
                    placeholder = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), placeholder)
                    seen = seen or 8
                }
                4 -> {
                    defaultValue = input.decodeNullableSerializableElement(descriptor, 4, h0_2, defaultValue)
                    seen = seen or 0x10
                }
                5 -> {
                    secondDefaultValue = input.decodeNullableSerializableElement(descriptor, 5, h0_2, secondDefaultValue)
                    seen = seen or 0x20
                }
                6 -> {
                    isPeriod = input.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), isPeriod)
                    seen = seen or 0x40
                }
                7 -> {
                    maxValue = input.decodeNullableSerializableElement(descriptor, 7, h0_2, maxValue)
                    seen = seen or 0x80
                }
                8 -> {
                    minValue = input.decodeNullableSerializableElement(descriptor, 8, h0_2, minValue)
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // "id" and "required" have no default value
        if ((seen and 3) != 3) {
            // Example: input with only id and title gives seen = 1 or 4 = 5, and 5 and 3 = 1, so
            // bit 1 is missing and the exception names required.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check has confirmed that id was decoded, so id!! sees a non-null string here,
        // and optional fields absent from the input stay null.
        return FormDatePicker(
            id = id!!,
            required = required,
            title = title,
            placeholder = placeholder,
            defaultValue = defaultValue,
            secondDefaultValue = secondDefaultValue,
            isPeriod = isPeriod,
            maxValue = maxValue,
            minValue = minValue,
        )
    }
}
