/*
 * Hand-written kotlinx.serialization serializer for FormFilter that maps its sixteen properties to
 * indexed elements of a descriptor under a fixed serial name. serialize, deserialize and
 * childSerializers all use the descriptor's index order, so all three must change together when a
 * field is added, removed or moved. Six element types are not built in: they are read by index
 * from FormFilter.childSerializers through .value and cast without a check. Only id and label are
 * required; every other element may be absent or null on input, and is skipped on output when null
 * unless the format asks for defaults.
 */
package form

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in is needed because GeneratedSerializer, PluginGeneratedSerialDescriptor and
 * throwMissingFieldException are internal library API; the suppression covers the casts of the
 * childSerializers entries.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object FormFilterSerializer : GeneratedSerializer<FormFilter> {
    /**
     * The third argument is the element count and must equal the number of addElement calls below;
     * the position of each call is the index used in serialize, deserialize and childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormFilter", this, 16).apply {
        // The boolean marks whether an element is optional: id and label pass false, so a format
        // treats them as required, and every later element passes true.
        addElement("id", false)
        addElement("label", false)
        addElement("subtitle", true)
        // The serial name is values while the Kotlin property is propertyValues, so input and
        // output use values as the key.
        addElement("values", true)
        addElement("defaultValueId", true)
        addElement("defaultBooleanValue", true)
        addElement("fetchUrl", true)
        addElement("searchable", true)
        addElement("filterType", true)
        addElement("filterStyle", true)
        addElement("tooltip", true)
        addElement("placeholder", true)
        addElement("group", true)
        addElement("exclusiveWith", true)
        addElement("displayIn", true)
        addElement("chipLabelSource", true)
    }

    /**
     * Writes elements strictly in index order; id and label are always written, and each later
     * element follows the null-or-default rule below.
     */
    override fun serialize(encoder: Encoder, value: FormFilter) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Fetched once so every optional branch indexes the same array; its indexes match the
        // descriptor, e.g. entry 3 serves values.
        val childSerializers = FormFilter.childSerializers

        output.encodeStringElement(serialDesc, 0, value.id)
        output.encodeStringElement(serialDesc, 1, value.label)

        // A null optional element is written only when shouldEncodeElementDefault is true for its
        // index, which for Json follows encodeDefaults. Example: with subtitle null and
        // encodeDefaults off, the key is left out, and deserialize then leaves subtitle null, so
        // the round trip keeps the value.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.subtitle != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), value.subtitle)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.propertyValues != null) {
            // The unchecked cast requires entry 3 of FormFilter.childSerializers to serialize
            // List<FormOption>; the compiler does not verify this.
            output.encodeNullableSerializableElement(serialDesc, 3, childSerializers[3].value as KSerializer<List<FormOption>>, value.propertyValues)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.defaultValueId != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), value.defaultValueId)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.defaultBooleanValue != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), value.defaultBooleanValue)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || value.fetchUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), value.fetchUrl)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.searchable != null) {
            output.encodeNullableSerializableElement(serialDesc, 7, Boolean.serializer(), value.searchable)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || value.filterType != null) {
            // Entries 8, 9, 13, 14 and 15 come from the same shared array in the same way, each
            // cast to its own element's type.
            output.encodeNullableSerializableElement(serialDesc, 8, childSerializers[8].value as KSerializer<FilterType>, value.filterType)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || value.filterStyle != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, childSerializers[9].value as KSerializer<FilterStyle>, value.filterStyle)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || value.tooltip != null) {
            output.encodeNullableSerializableElement(serialDesc, 10, String.serializer(), value.tooltip)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || value.placeholder != null) {
            output.encodeNullableSerializableElement(serialDesc, 11, String.serializer(), value.placeholder)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || value.group != null) {
            output.encodeNullableSerializableElement(serialDesc, 12, String.serializer(), value.group)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || value.exclusiveWith != null) {
            output.encodeNullableSerializableElement(serialDesc, 13, childSerializers[13].value as KSerializer<List<String>>, value.exclusiveWith)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 14) || value.displayIn != null) {
            output.encodeNullableSerializableElement(serialDesc, 14, childSerializers[14].value as KSerializer<List<String>>, value.displayIn)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 15) || value.chipLabelSource != null) {
            output.encodeNullableSerializableElement(serialDesc, 15, childSerializers[15].value as KSerializer<ChipLabelSource>, value.chipLabelSource)
        }

        // Closing the structure after the last element lets the encoder finish the object, for
        // Json with its closing brace.
        output.endStructure(serialDesc)
    }

    /**
     * Returns one serializer per descriptor index, in the same order. Every optional element is
     * wrapped in nullable so that a null value can be described and decoded, while id and label
     * keep plain String serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = FormFilter.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            (childSerializers[3].value as KSerializer<List<FormOption>>).nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            (childSerializers[8].value as KSerializer<FilterType>).nullable,
            (childSerializers[9].value as KSerializer<FilterStyle>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            (childSerializers[13].value as KSerializer<List<String>>).nullable,
            (childSerializers[14].value as KSerializer<List<String>>).nullable,
            (childSerializers[15].value as KSerializer<ChipLabelSource>).nullable
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them, storing each in a local and
     * setting its bit in seenFlags, then builds FormFilter once the decoder signals the end.
     */
    override fun deserialize(decoder: Decoder): FormFilter {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        val childSerializers = FormFilter.childSerializers

        // Every local starts as null. Those never seen stay null and are passed to the constructor
        // explicitly, so no default declared on FormFilter is applied here.
        var id: String? = null
        var label: String? = null
        var subtitle: String? = null
        // Named after the serial name; it is passed to the propertyValues parameter at
        // construction.
        var values: List<FormOption>? = null
        var defaultValueId: String? = null
        var defaultBooleanValue: Boolean? = null
        var fetchUrl: String? = null
        var searchable: Boolean? = null
        var filterType: FilterType? = null
        var filterStyle: FilterStyle? = null
        var tooltip: String? = null
        var placeholder: String? = null
        var group: String? = null
        var exclusiveWith: List<String>? = null
        var displayIn: List<String>? = null
        var chipLabelSource: ChipLabelSource? = null
        // Bit n is set when element n is read, so bit 0 stands for id and bit 1 for label.
        var seenFlags = 0

        var finished = false
        while (!finished) {
            // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) when no elements
            // remain, which ends the loop; any index outside 0 to 15 reaches the else branch and
            // throws UnknownFieldException.
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> finished = true
                0 -> { id = input.decodeStringElement(serialDesc, 0); seenFlags = seenFlags or (1 shl 0) }
                1 -> { label = input.decodeStringElement(serialDesc, 1); seenFlags = seenFlags or (1 shl 1) }
                // The current value is handed to the decoder as previousValue; how a repeated
                // element is combined with it is left to the decoder.
                2 -> { subtitle = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), subtitle); seenFlags = seenFlags or (1 shl 2) }
                3 -> { values = input.decodeNullableSerializableElement(serialDesc, 3, childSerializers[3].value as KSerializer<List<FormOption>>, values); seenFlags = seenFlags or (1 shl 3) }
                4 -> { defaultValueId = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), defaultValueId); seenFlags = seenFlags or (1 shl 4) }
                5 -> { defaultBooleanValue = input.decodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), defaultBooleanValue); seenFlags = seenFlags or (1 shl 5) }
                6 -> { fetchUrl = input.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), fetchUrl); seenFlags = seenFlags or (1 shl 6) }
                7 -> { searchable = input.decodeNullableSerializableElement(serialDesc, 7, Boolean.serializer(), searchable); seenFlags = seenFlags or (1 shl 7) }
                8 -> { filterType = input.decodeNullableSerializableElement(serialDesc, 8, childSerializers[8].value as KSerializer<FilterType>, filterType); seenFlags = seenFlags or (1 shl 8) }
                9 -> { filterStyle = input.decodeNullableSerializableElement(serialDesc, 9, childSerializers[9].value as KSerializer<FilterStyle>, filterStyle); seenFlags = seenFlags or (1 shl 9) }
                10 -> { tooltip = input.decodeNullableSerializableElement(serialDesc, 10, String.serializer(), tooltip); seenFlags = seenFlags or (1 shl 10) }
                11 -> { placeholder = input.decodeNullableSerializableElement(serialDesc, 11, String.serializer(), placeholder); seenFlags = seenFlags or (1 shl 11) }
                12 -> { group = input.decodeNullableSerializableElement(serialDesc, 12, String.serializer(), group); seenFlags = seenFlags or (1 shl 12) }
                13 -> { exclusiveWith = input.decodeNullableSerializableElement(serialDesc, 13, childSerializers[13].value as KSerializer<List<String>>, exclusiveWith); seenFlags = seenFlags or (1 shl 13) }
                14 -> { displayIn = input.decodeNullableSerializableElement(serialDesc, 14, childSerializers[14].value as KSerializer<List<String>>, displayIn); seenFlags = seenFlags or (1 shl 14) }
                15 -> { chipLabelSource = input.decodeNullableSerializableElement(serialDesc, 15, childSerializers[15].value as KSerializer<ChipLabelSource>, chipLabelSource); seenFlags = seenFlags or (1 shl 15) }
                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is closed before the required check, so a missing field is reported only
        // after all input for this object has been consumed.
        input.endStructure(serialDesc)
        // id and label are required
        if ((seenFlags and 0b11) != 0b11) {
            // Example: input with only id gives seenFlags 0b01, and 0b01 and 0b11 is 0b01, not
            // 0b11, so this throws. It passes the flags and the 0b11 mask so the library can name
            // label as the missing field.
            throwMissingFieldException(seenFlags, 0b11, serialDesc)
        }
        // Both required bits being set means decodeStringElement assigned id and label a non-null
        // String, so the !! holds.
        return FormFilter(
            id = id!!,
            label = label!!,
            subtitle = subtitle,
            propertyValues = values,
            defaultValueId = defaultValueId,
            defaultBooleanValue = defaultBooleanValue,
            fetchUrl = fetchUrl,
            searchable = searchable,
            filterType = filterType,
            filterStyle = filterStyle,
            tooltip = tooltip,
            placeholder = placeholder,
            group = group,
            exclusiveWith = exclusiveWith,
            displayIn = displayIn,
            chipLabelSource = chipLabelSource
        )
    }
}
