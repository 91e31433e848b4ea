/*
 * Converts FormTimePicker to and from kotlinx.serialization formats by hand. The lazy descriptor
 * lists nine elements, and their positions match the childSerializers array, the indices in
 * serialize and the bits in deserialize. id and required are always written and must be present
 * when reading. The other seven are written only when non-null, unless the encoder asks for
 * defaults, and they default to null. value, secondValue, maxValue and minValue all pass through
 * j_2 as b0_2 values.
 */
package form

import bn.j_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import vm.b0_2

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FormTimePickerSerializer : GeneratedSerializer<FormTimePicker> {
    /**
     * Built once, from childSerializers(), which does not read the descriptor, so the lazy
     * initialiser does not recurse.
     */
    override val descriptor: SerialDescriptor by lazy {
        val children = childSerializers()
        buildClassSerialDescriptor("definitions.api.form.FormTimePicker") {
            // id and required are the two non-optional elements; the mask check after decoding
            // tests exactly bits 0 and 1 for them.
            element("id", children[0].descriptor, isOptional = false)
            element("required", children[1].descriptor, isOptional = false)
            element("title", children[2].descriptor, isOptional = true)
            element("placeholder", children[3].descriptor, isOptional = true)
            element("value", children[4].descriptor, isOptional = true)
            element("secondValue", children[5].descriptor, isOptional = true)
            element("isPeriod", children[6].descriptor, isOptional = true)
            element("maxValue", children[7].descriptor, isOptional = true)
            element("minValue", children[8].descriptor, isOptional = true)
        }
    }

    override fun serialize(encoder: Encoder, value: FormTimePicker) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Both are written unconditionally with primitive encoders because neither is nullable, so
        // even a format that omits defaults still emits them.
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeBooleanElement(descriptor, 1, value.required)
        // Optional elements are skipped when null unless shouldEncodeElementDefault is true; for
        // example, a picker with only id and required encodes two elements.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.placeholder != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.placeholder)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.value != null) {
            // The four time-like elements share j_2, so value, secondValue, maxValue and minValue
            // have one encoded form.
            composite.encodeNullableSerializableElement(descriptor, 4, j_2, value.value)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.secondValue != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, j_2, value.secondValue)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.isPeriod != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.isPeriod)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.maxValue != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, j_2, value.maxValue)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.minValue != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, j_2, value.minValue)
        }
        composite.endStructure(descriptor)
    }

    /**
     * Positions here must line up with the descriptor elements: 0 and 1 are plain, and 2 to 8 are
     * wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            j_2.nullable,
            j_2.nullable,
            Boolean.serializer().nullable,
            j_2.nullable,
            j_2.nullable,
        )
    }

    /**
     * Reads elements in input order until decodeElementIndex returns -1; any other index outside 0
     * to 8 throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): FormTimePicker {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var flag = true
        var seen = 0
        var id: String? = null
        // required starts false, but that default is never returned, because a missing required
        // element fails the mask check before construction.
        var required = false
        var title: String? = null
        var placeholder: String? = null
        var value: b0_2? = null
        // valueLocal holds element 5 and is passed to the constructor as secondValue.
        var valueLocal: b0_2? = null
        var isPeriod: Boolean? = null
        var maxValue: b0_2? = null
        var minValue: b0_2? = null
        while (flag) {
            when (val number = composite.decodeElementIndex(descriptor)) {
                -1 -> {
                    flag = false
                    continue
                }
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    // Bit n of seen marks element n, from 0x1 for id up to 0x100 for minValue.
                    seen = seen or 0x1
                    continue
                }
                1 -> {
                    required = composite.decodeBooleanElement(descriptor, 1)
                    seen = seen or 0x2
                    continue
                }
                2 -> {
                    title = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                    seen = seen or 0x4
                    continue
                }
                3 -> {
                    placeholder = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), placeholder)
                    seen = seen or 0x8
                    continue
                }
                4 -> {
                    // A repeated key decodes again and overwrites the local, with the earlier
                    // value passed in as the previous value.
                    value = composite.decodeNullableSerializableElement(descriptor, 4, j_2, value)
                    seen = seen or 0x10
                    continue
                }
                5 -> {
                    valueLocal = composite.decodeNullableSerializableElement(descriptor, 5, j_2, valueLocal)
                    seen = seen or 0x20
                    continue
                }
                6 -> {
                    isPeriod = composite.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), isPeriod)
                    seen = seen or 0x40
                    continue
                }
                7 -> {
                    maxValue = composite.decodeNullableSerializableElement(descriptor, 7, j_2, maxValue)
                    seen = seen or 0x80
                    continue
                }
                8 -> {
                    minValue = composite.decodeNullableSerializableElement(descriptor, 8, j_2, minValue)
                    seen = seen or 0x100
                    continue
                }
                else -> throw UnknownFieldException(number)
            }
        }
        // The structure is closed before the required check, so missing fields are reported only
        // after all input has been read.
        composite.endStructure(descriptor)
        // "id" and "required" are required elements
        if ((seen and 0x3) != 0x3) {
            // Bit index i matches list index i, so seen = 0x1 (id only) keeps just required, and
            // seen = 0 names both id and required.
            val missing = listOf("id", "required").filterIndexed { index, _ -> (seen and (1 shl index)) == 0 }
            throw MissingFieldException(missing, descriptor.serialName)
        }
        // id!! succeeds because passing the check means bit 0 was set right after id was assigned.
        return FormTimePicker(
            id = id!!,
            required = required,
            title = title,
            placeholder = placeholder,
            value = value,
            secondValue = valueLocal,
            isPeriod = isPeriod,
            maxValue = maxValue,
            minValue = minValue
        )
    }
}
