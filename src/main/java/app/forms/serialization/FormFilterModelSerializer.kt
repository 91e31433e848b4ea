/*
 * Encodes and decodes FormFilterModel with kotlinx.serialization as one structure of 26 indexed
 * elements. The descriptor fixes each element's name and index, and serialize, deserialize and
 * childSerializers all rely on those same indices. On encoding, id and label are always written,
 * and every other element is written only when the format asks for defaults or the value differs
 * from its default. Several of those defaults are derived from other fields of the same model,
 * such as flags from the filter type or style, or the count of selected property values. On
 * decoding, elements arrive in any order, a bitmask records which were present, and the mask goes
 * to the model's constructor together with the values.
 */
package app.forms.serialization

import date.BirthDate
import form.ChipLabelSource
import form.FilterStyle
import form.FilterType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import serializers.TitleLambda

object FormFilterModelSerializer : GeneratedSerializer<FormFilterModel> {
    /**
     * An element's index is its position in this list, and the other methods use these numbers
     * directly. Only id and label are added with optional set to false. All other elements may be
     * missing from the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("viewmodels.forms.filters.FormFilterModel", this, 26).apply {
            addElement("id", false)
            addElement("label", false)
            addElement("subtitle", true)
            addElement("parentFilter", true)
            addElement("propertyValues", true)
            addElement("filterType", true)
            addElement("filterStyle", true)
            addElement("isSelected", true)
            addElement("dateValue", true)
            addElement("fetchUrl", true)
            addElement("searchEnabled", true)
            addElement("group", true)
            addElement("tooltip", true)
            addElement("placeholder", true)
            addElement("exclusiveWith", true)
            addElement("displayIn", true)
            addElement("chipLabelSource", true)
            addElement("isDate", true)
            addElement("isSorting", true)
            addElement("isSwitch", true)
            addElement("isList", true)
            addElement("isMultiple", true)
            addElement("hasChildren", true)
            addElement("selectedChildrenCount", true)
            addElement("anyChildrenSelected", true)
            addElement("chipLabel", true)
        }

    /**
     * Writes elements in index order. Each optional element is skipped when the format does not
     * request defaults and the value equals the default tested in its condition.
     */
    override fun serialize(encoder: Encoder, value: FormFilterModel) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // These are read once because the later derived-flag checks compare against them.
        val filterStyle = value.filterStyle
        val filterType = value.filterType
        val values = value.propertyValues
        output.encodeStringElement(descriptor, 0, value.filterId)
        output.encodeStringElement(descriptor, 1, value.label)

        // Nullable elements default to null. When defaults are requested, a null subtitle is still
        // written explicitly as null.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.subtitle != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.subtitle)
        }
        // The parent is written by this same serializer, so a chain of parents is encoded as
        // nested structures.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.parentFilter != null) {
            output.encodeNullableSerializableElement(descriptor, 3, FormFilterModelSerializer, value.parentFilter)
        }
        // The test is list equality against an empty list, so any empty list is treated as the
        // default and omitted.
        if (output.shouldEncodeElementDefault(descriptor, 4) || values != emptyList<FormFilterModel>()) {
            output.encodeSerializableElement(descriptor, 4, FormFilterModel.childSerializers[4].value, values)
        }
        // The filter type defaults to Multiple and the style below to Chips. Their serializers are
        // taken from FormFilterModel.childSerializers at the same index as the element.
        if (output.shouldEncodeElementDefault(descriptor, 5) || filterType != FilterType.Multiple) {
            output.encodeSerializableElement(descriptor, 5, FormFilterModel.childSerializers[5].value, filterType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || filterStyle != FilterStyle.Chips) {
            output.encodeSerializableElement(descriptor, 6, FormFilterModel.childSerializers[6].value, filterStyle)
        }
        // Plain boolean elements such as isSelected and searchEnabled default to false, so without
        // requested defaults they are written only when true.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.isSelected) {
            output.encodeBooleanElement(descriptor, 7, value.isSelected)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.dateValue != null) {
            output.encodeNullableSerializableElement(descriptor, 8, TitleLambda, value.dateValue)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.fetchUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 9, StringSerializer, value.fetchUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.searchEnabled) {
            output.encodeBooleanElement(descriptor, 10, value.searchEnabled)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.group != null) {
            output.encodeNullableSerializableElement(descriptor, 11, StringSerializer, value.group)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.tooltip != null) {
            output.encodeNullableSerializableElement(descriptor, 12, StringSerializer, value.tooltip)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.placeholder != null) {
            output.encodeNullableSerializableElement(descriptor, 13, StringSerializer, value.placeholder)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.exclusiveWith != emptyList<FormFilterModel>()) {
            output.encodeSerializableElement(descriptor, 14, FormFilterModel.childSerializers[14].value, value.exclusiveWith)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.displayIn != emptyList<FormFilterModel>()) {
            output.encodeSerializableElement(descriptor, 15, FormFilterModel.childSerializers[15].value, value.displayIn)
        }
        // The chip label source defaults to Label, which is also the case the chip label default
        // below relies on.
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.chipLabelSource != ChipLabelSource.Label) {
            output.encodeSerializableElement(descriptor, 16, FormFilterModel.childSerializers[16].value, value.chipLabelSource)
        }
        // The flags from isDate to isMultiple default to whether filterType or filterStyle has the
        // matching value, so they are written only when they disagree. For example, with
        // filterType Date and isDate true nothing is written, but with isDate false the flag is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.isDate != (filterType == FilterType.Date)) {
            output.encodeBooleanElement(descriptor, 17, value.isDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.isSorting != (filterType == FilterType.Sorting)) {
            output.encodeBooleanElement(descriptor, 18, value.isSorting)
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.isSwitch != (filterType == FilterType.Switch)) {
            output.encodeBooleanElement(descriptor, 19, value.isSwitch)
        }
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.isListStyle != (filterStyle == FilterStyle.List)) {
            output.encodeBooleanElement(descriptor, 20, value.isListStyle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.isMultiple != (filterType == FilterType.Multiple)) {
            output.encodeBooleanElement(descriptor, 21, value.isMultiple)
        }
        // The default here is whether propertyValues is non-empty, using the list cached above.
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.hasPropertyValues != values.isNotEmpty()) {
            output.encodeBooleanElement(descriptor, 22, value.hasPropertyValues)
        }

        // The default count is the number of selected property values
        var count = 0
        // Without requested defaults, the selected entries in propertyValues are counted to get
        // the default. For example, three values with two selected give 2: a selectedCount of 2 is
        // then omitted, while 3 would be written.
        if (!output.shouldEncodeElementDefault(descriptor, 23)) {
            for (item in values) {
                if (item.isSelected) {
                    count++
                    if (count < 0) throw ArithmeticException("Count overflow")
                }
            }
            if (value.selectedCount != count) {
                output.encodeIntElement(descriptor, 23, value.selectedCount)
            }
        } else {
            // With requested defaults, the stored count is written as is and the list is not
            // scanned.
            output.encodeIntElement(descriptor, 23, value.selectedCount)
        }

        // The default is taken from the stored selectedCount, not from the recounted list. So
        // selectedCount 0 with hasSelectedChildren false is omitted, while selectedCount 0 with
        // true is written.
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.hasSelectedChildren != (value.selectedCount > 0)) {
            output.encodeBooleanElement(descriptor, 24, value.hasSelectedChildren)
        }

        // With source Parent and values [A unselected, B selected], the derived label is B's
        // label, and a resolvedLabel equal to it is omitted. If no value is selected, the derived
        // label falls back to the model's own label, as it does for source Label.
        if (!output.shouldEncodeElementDefault(descriptor, 25)) {
            // The default chip label is the own label or the label of the first selected value
            val derivedLabel = when (value.chipLabelSource) {
                ChipLabelSource.Label -> value.label
                ChipLabelSource.Parent -> {
                    val selectedLabel = values.firstOrNull { it.isSelected }?.label
                    selectedLabel ?: value.label
                }
            }
            if (value.resolvedLabel != derivedLabel) {
                output.encodeStringElement(descriptor, 25, value.resolvedLabel)
            }
        } else {
            output.encodeStringElement(descriptor, 25, value.resolvedLabel)
        }

        // Closes the structure only after every element has been considered, in the same order as
        // the descriptor.
        output.endStructure(descriptor)
    }

    /**
     * Returns one serializer per element in descriptor index order. Nullable wrappers are at
     * indices 2, 3, 8, 9, 11, 12 and 13, matching the nullable encode and decode calls. Index 3
     * refers back to this serializer for the parent model, and index 25 is a plain string.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = StringSerializer
        return arrayOf(
            s,
            s,
            s.nullable,
            FormFilterModelSerializer.nullable,
            FormFilterModel.childSerializers[4].value,
            FormFilterModel.childSerializers[5].value,
            FormFilterModel.childSerializers[6].value,
            BooleanSerializer,
            TitleLambda.nullable,
            s.nullable,
            BooleanSerializer,
            s.nullable,
            s.nullable,
            s.nullable,
            FormFilterModel.childSerializers[14].value,
            FormFilterModel.childSerializers[15].value,
            FormFilterModel.childSerializers[16].value,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            BooleanSerializer,
            IntSerializer,
            BooleanSerializer,
            s
        )
    }

    /**
     * Loops until decodeElementIndex reports the end. Each element is stored in its local, and bit
     * 1 shl index is set in seen. An index outside 0..25 throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): FormFilterModel {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Each bit marks an element that was present in the input
        var seen = 0
        // Elements missing from the input keep these starting values, and their bits stay clear.
        // For example, input with only id and label leaves every other local as set here and gives
        // seen = 0x3.
        var id = ""
        var label = ""
        var subtitle: String? = null
        var parentFilter: FormFilterModel? = null
        // Lists and enum values start as null rather than at their encoding defaults, so an absent
        // element is passed on as null.
        var propertyValues: List<FormFilterModel>? = null
        var filterType: FilterType? = null
        var filterStyle: FilterStyle? = null
        var isSelected = false
        var dateValue: BirthDate? = null
        var fetchUrl: String? = null
        var searchEnabled = false
        var group: String? = null
        var tooltip: String? = null
        var placeholder: String? = null
        var exclusiveWith: List<FormFilterModel>? = null
        var displayIn: List<FormFilterModel>? = null
        var chipLabelSource: ChipLabelSource? = null
        var isDate = false
        var isSorting = false
        var isSwitch = false
        var isListStyle = false
        var isMultiple = false
        var hasPropertyValues = false
        var selectedCount = 0
        var hasSelectedChildren = false
        var resolvedLabel: String? = null

        while (true) {
            // -1 is the end-of-structure index, which ends the loop.
            when (val element = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    label = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    // The value read so far is passed as the previous value, so a repeated element
                    // is decoded with the earlier result available.
                    subtitle = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, subtitle)
                    seen = seen or 0x4
                }
                3 -> {
                    parentFilter = input.decodeNullableSerializableElement(descriptor, 3, FormFilterModelSerializer, parentFilter)
                    seen = seen or 0x8
                }
                4 -> {
                    // The decoded value is cast to List. The cast checks only that it is a List,
                    // not the type of its items.
                    propertyValues = input.decodeSerializableElement(descriptor, 4, FormFilterModel.childSerializers[4].value, propertyValues) as List<FormFilterModel>
                    seen = seen or 0x10
                }
                5 -> {
                    // The enum cast throws ClassCastException if the serializer at index 5 yields
                    // another type.
                    filterType = input.decodeSerializableElement(descriptor, 5, FormFilterModel.childSerializers[5].value, filterType) as FilterType
                    seen = seen or 0x20
                }
                6 -> {
                    filterStyle = input.decodeSerializableElement(descriptor, 6, FormFilterModel.childSerializers[6].value, filterStyle) as FilterStyle
                    seen = seen or 0x40
                }
                7 -> {
                    isSelected = input.decodeBooleanElement(descriptor, 7)
                    seen = seen or 0x80
                }
                8 -> {
                    // The date value is decoded with TitleLambda, the same serializer used for
                    // element 8 in serialize and childSerializers.
                    dateValue = input.decodeNullableSerializableElement(descriptor, 8, TitleLambda, dateValue)
                    seen = seen or 0x100
                }
                9 -> {
                    fetchUrl = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer, fetchUrl)
                    seen = seen or 0x200
                }
                10 -> {
                    searchEnabled = input.decodeBooleanElement(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    group = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, group)
                    seen = seen or 0x800
                }
                12 -> {
                    tooltip = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, tooltip)
                    seen = seen or 0x1000
                }
                13 -> {
                    placeholder = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, placeholder)
                    seen = seen or 0x2000
                }
                14 -> {
                    exclusiveWith = input.decodeSerializableElement(descriptor, 14, FormFilterModel.childSerializers[14].value, exclusiveWith) as List<FormFilterModel>
                    seen = seen or 0x4000
                }
                15 -> {
                    displayIn = input.decodeSerializableElement(descriptor, 15, FormFilterModel.childSerializers[15].value, displayIn) as List<FormFilterModel>
                    seen = seen or 0x8000
                }
                16 -> {
                    chipLabelSource = input.decodeSerializableElement(descriptor, 16, FormFilterModel.childSerializers[16].value, chipLabelSource) as ChipLabelSource
                    seen = seen or 0x10000
                }
                17 -> {
                    isDate = input.decodeBooleanElement(descriptor, 17)
                    seen = seen or 0x20000
                }
                18 -> {
                    isSorting = input.decodeBooleanElement(descriptor, 18)
                    seen = seen or 0x40000
                }
                19 -> {
                    isSwitch = input.decodeBooleanElement(descriptor, 19)
                    seen = seen or 0x80000
                }
                20 -> {
                    isListStyle = input.decodeBooleanElement(descriptor, 20)
                    seen = seen or 0x100000
                }
                21 -> {
                    isMultiple = input.decodeBooleanElement(descriptor, 21)
                    seen = seen or 0x200000
                }
                22 -> {
                    hasPropertyValues = input.decodeBooleanElement(descriptor, 22)
                    seen = seen or 0x400000
                }
                23 -> {
                    // Element 23 sets bit 0x800000, which is 1 shl 23. The count is taken as
                    // decoded, with no check against the selected values in propertyValues.
                    selectedCount = input.decodeIntElement(descriptor, 23)
                    seen = seen or 0x800000
                }
                24 -> {
                    hasSelectedChildren = input.decodeBooleanElement(descriptor, 24)
                    seen = seen or 0x1000000
                }
                25 -> {
                    // resolvedLabel is read as a non-null string, so it is null only when the
                    // element was absent.
                    resolvedLabel = input.decodeStringElement(descriptor, 25)
                    seen = seen or 0x2000000
                }
                else -> throw UnknownFieldException(element)
            }
        }

        // Ends the structure after the loop, before the model is built, so the decoder sees the
        // whole structure consumed.
        input.endStructure(descriptor)
        // seen is passed first so the constructor receives both the values and which of them were
        // present. For example, filterType is null here whenever element 5 was missing, and bit
        // 0x20 is then clear.
        return FormFilterModel(
            seen,
            filterId = id,
            label = label,
            subtitle = subtitle,
            parentFilter = parentFilter,
            propertyValues = propertyValues,
            filterType = filterType,
            filterStyle = filterStyle,
            isSelected = isSelected,
            dateValue = dateValue,
            fetchUrl = fetchUrl,
            searchEnabled = searchEnabled,
            group = group,
            tooltip = tooltip,
            placeholder = placeholder,
            exclusiveWith = exclusiveWith,
            displayIn = displayIn,
            chipLabelSource = chipLabelSource,
            isDate = isDate,
            isSorting = isSorting,
            isSwitch = isSwitch,
            isListStyle = isListStyle,
            isMultiple = isMultiple,
            hasPropertyValues = hasPropertyValues,
            selectedCount = selectedCount,
            hasSelectedChildren = hasSelectedChildren,
            resolvedLabel = resolvedLabel
        )
    }
}
