/*
 * Converts FormEntityAttributeGroup to and from kotlinx.serialization formats by hand, one element
 * at a time. The lazy descriptor names nine elements, and their positions must match the
 * childSerializers array, the indices in serialize and the bits in deserialize, so all three
 * change together. serialize always writes id, and writes each nullable element only when it is
 * non-null or the encoder asks for defaults. deserialize takes elements in whatever order the
 * decoder gives, records each in a bit mask and rejects input without an id.
 */
package form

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

/**
 * The unchecked-cast suppression covers elements 3 and 4, whose serializers come from
 * FormEntityAttributeGroup.childSerializers(), are read through .value and are cast to their
 * element types.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object FormEntityAttributeGroupSerializer : GeneratedSerializer<FormEntityAttributeGroup> {
    /**
     * Built once, on first access. The element positions here define indices 0 to 8 used by
     * serialize and deserialize, and each element takes its descriptor from the child serializer
     * at the same position.
     */
    override val descriptor: SerialDescriptor by lazy {
        val children = childSerializers()
        buildClassSerialDescriptor("definitions.api.form.FormEntityAttributeGroup") {
            // Only id is non-optional, which matches the single mandatory bit checked after
            // decoding.
            element("id", children[0].descriptor, isOptional = false)
            element("label", children[1].descriptor, isOptional = true)
            element("lazy", children[2].descriptor, isOptional = true)
            element("attributes", children[3].descriptor, isOptional = true)
            element("layout", children[4].descriptor, isOptional = true)
            element("emptyScreen", children[5].descriptor, isOptional = true)
            element("fetchUrl", children[6].descriptor, isOptional = true)
            element("selectedTab", children[7].descriptor, isOptional = true)
            element("unselectedTab", children[8].descriptor, isOptional = true)
        }
    }

    /**
     * Writes elements in index order inside one structure; endStructure must come after the last
     * element so the format can close the object.
     */
    override fun serialize(encoder: Encoder, value: FormEntityAttributeGroup) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Fetched on every call to supply the serializers for attributes and layout at positions 3
        // and 4.
        val local = FormEntityAttributeGroup.childSerializers()
        composite.encodeStringElement(descriptor, 0, value.id)
        // Null fields are skipped unless the encoder wants defaults, so a format that leaves
        // defaults out writes a group holding only an id as that single element.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.label != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.lazy != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.lazy)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.attributes != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, local[3].value as KSerializer<List<FormEntityAttribute>>, value.attributes)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.layout != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, local[4].value as KSerializer<SerialListEntry>, value.layout)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.emptyScreen != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, FormEmptyScreenSerializer, value.emptyScreen)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.fetchUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.fetchUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.selectedTab != null) {
            // Elements 7 and 8 share one serializer, so selectedTab and unselectedTab have the
            // same encoded shape.
            composite.encodeNullableSerializableElement(descriptor, 7, FormEntityAttributeGroupTabStateStyleSerializer, value.selectedTab)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.unselectedTab != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, FormEntityAttributeGroupTabStateStyleSerializer, value.unselectedTab)
        }
        composite.endStructure(descriptor)
    }

    /**
     * Returns the serializers in element order, with each optional one wrapped as nullable. The
     * descriptor builder reads this array by index, so reordering it without also reordering the
     * element list pairs names with the wrong types.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val local = FormEntityAttributeGroup.childSerializers()
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            Boolean.serializer().nullable,
            (local[3].value as KSerializer<List<FormEntityAttribute>>).nullable,
            (local[4].value as KSerializer<SerialListEntry>).nullable,
            FormEmptyScreenSerializer.nullable,
            String.serializer().nullable,
            FormEntityAttributeGroupTabStateStyleSerializer.nullable,
            FormEntityAttributeGroupTabStateStyleSerializer.nullable,
        )
    }

    /**
     * Loops over element indices until the decoder reports -1, then checks the mask of seen
     * elements and builds the group. Optional elements that never appear stay null.
     */
    override fun deserialize(decoder: Decoder): FormEntityAttributeGroup {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val local = FormEntityAttributeGroup.childSerializers()
        // flag ends the loop. seen gets bit n when element n is read; for example, input with only
        // label and fetchUrl gives 0x2 or 0x40 = 0x42.
        var flag = true
        var seen = 0
        // All locals start null, including id, so a missing id is caught by the mask rather than
        // by these variables.
        var id: String? = null
        var label: String? = null
        var lazy: Boolean? = null
        var attributes: List<FormEntityAttribute>? = null
        var layout: SerialListEntry? = null
        var emptyScreen: FormEmptyScreen? = null
        var fetchUrl: String? = null
        var selectedTab: FormEntityAttributeGroupTabStateStyle? = null
        var unselectedTab: FormEntityAttributeGroupTabStateStyle? = null
        while (flag) {
            // Indices arrive in input order, not descriptor order. Any value other than -1 or 0 to
            // 8 ends decoding with UnknownFieldException.
            when (val number = composite.decodeElementIndex(descriptor)) {
                -1 -> {
                    flag = false
                    continue
                }
                0 -> {
                    id = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                    continue
                }
                1 -> {
                    // A repeated key decodes again and replaces the local; the earlier value is
                    // passed in as the previous value.
                    label = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), label)
                    seen = seen or 0x2
                    continue
                }
                2 -> {
                    lazy = composite.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), lazy)
                    seen = seen or 0x4
                    continue
                }
                3 -> {
                    attributes = composite.decodeNullableSerializableElement(descriptor, 3, local[3].value as KSerializer<List<FormEntityAttribute>>, attributes)
                    seen = seen or 0x8
                    continue
                }
                4 -> {
                    layout = composite.decodeNullableSerializableElement(descriptor, 4, local[4].value as KSerializer<SerialListEntry>, layout)
                    seen = seen or 0x10
                    continue
                }
                5 -> {
                    emptyScreen = composite.decodeNullableSerializableElement(descriptor, 5, FormEmptyScreenSerializer, emptyScreen)
                    seen = seen or 0x20
                    continue
                }
                6 -> {
                    fetchUrl = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), fetchUrl)
                    seen = seen or 0x40
                    continue
                }
                7 -> {
                    selectedTab = composite.decodeNullableSerializableElement(descriptor, 7, FormEntityAttributeGroupTabStateStyleSerializer, selectedTab)
                    seen = seen or 0x80
                    continue
                }
                8 -> {
                    unselectedTab = composite.decodeNullableSerializableElement(descriptor, 8, FormEntityAttributeGroupTabStateStyleSerializer, unselectedTab)
                    seen = seen or 0x100
                    continue
                }
                else -> throw UnknownFieldException(number)
            }
        }
        // The structure is closed before the required check, so a missing id is reported only
        // after the whole object has been consumed.
        composite.endStructure(descriptor)
        // "id" is the only required element
        if ((seen and 0x1) != 0x1) {
            // Continuing the example, bit 0 of 0x42 is clear, so that input throws here, naming id
            // and the descriptor's serial name.
            throw MissingFieldException("id", descriptor.serialName)
        }
        // id!! succeeds here, because bit 0 is set only right after id is assigned a decoded
        // string.
        return FormEntityAttributeGroup(
            id = id!!,
            label = label,
            lazy = lazy,
            attributes = attributes,
            layout = layout,
            emptyScreen = emptyScreen,
            fetchUrl = fetchUrl,
            selectedTab = selectedTab,
            unselectedTab = unselectedTab
        )
    }
}
