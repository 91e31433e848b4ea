/*
 * Hand-written kotlinx.serialization serializer for FormSearchableConfiguration, mapping groups,
 * filters and three optional texts to element indices 0 to 4. groups and filters are always
 * written and must be present when reading. title, subtitle and searchPlaceholder are written only
 * when they are non-null or the format encodes defaults. deserialize accepts elements in any
 * order, records each one in a bit mask, and fails before construction if either mandatory element
 * is missing. The list serializer for groups is built lazily and shared by serialize, deserialize
 * and childSerializers.
 */
package form

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object FormSearchableConfigurationSerializer : GeneratedSerializer<FormSearchableConfiguration> {

    /**
     * Created on first use: under PUBLICATION mode concurrent first callers may each build one,
     * but all of them then see the single instance that was published.
     */
    private val groupsSerializer: KSerializer<List<FormSearchableGroup>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(FormSearchableGroup.serializer())
    }

    /**
     * Five elements in the index order used everywhere below, and the serial name is what formats
     * record for this type.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "definitions.api.form.FormSearchableConfiguration", this, 5,
    ).apply {
        // groups and filters are not optional, so bits 1 and 2 form the required part of the
        // presence mask.
        addElement("groups", false)
        addElement("filters", false)
        addElement("title", true)
        addElement("subtitle", true)
        addElement("searchPlaceholder", true)
    }

    override fun serialize(encoder: Encoder, value: FormSearchableConfiguration) {
        val output = encoder.beginStructure(descriptor)
        // Non-nullable elements are written unconditionally through encodeSerializableElement, so
        // an empty groups list is still written.
        output.encodeSerializableElement(descriptor, 0, groupsSerializer, value.groups)
        output.encodeSerializableElement(descriptor, 1, FormSearchableConfigurationFilters.serializer(), value.filters)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.subtitle != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.subtitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.searchPlaceholder != null) {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.searchPlaceholder)
        }
        output.endStructure(descriptor)
    }

    /**
     * Entry order must follow the descriptor: the list and filters serializers come first, then
     * the three nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        groupsSerializer,
        FormSearchableConfigurationFilters.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): FormSearchableConfiguration {
        val input = decoder.beginStructure(descriptor)
        // Bits 1 and 2 stand for groups and filters, while 4, 8 and 0x10 record the optional
        // strings but are never checked.
        var seen = 0
        var groups: List<FormSearchableGroup>? = null
        var filters: FormSearchableConfigurationFilters? = null
        var title: String? = null
        var subtitle: String? = null
        var searchPlaceholder: String? = null
        var reading = true
        while (reading) {
            // An index beyond 4 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // The current list is passed as the previous value, so a decoder that merges
                    // collections may combine it with a repeated key.
                    groups = input.decodeSerializableElement(descriptor, 0, groupsSerializer, groups)
                    seen = seen or 1
                }
                1 -> {
                    filters = input.decodeSerializableElement(
                        descriptor, 1, FormSearchableConfigurationFilters.serializer(), filters,
                    )
                    seen = seen or 2
                }
                2 -> {
                    title = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                    seen = seen or 4
                }
                3 -> {
                    subtitle = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), subtitle)
                    seen = seen or 8
                }
                4 -> {
                    searchPlaceholder = input.decodeNullableSerializableElement(
                        descriptor, 4, String.serializer(), searchPlaceholder,
                    )
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // "groups" and "filters" have no default value
        if ((seen and 3) != 3) {
            // Example: input with groups but no filters gives seen = 1, and 1 and 3 = 1 rather
            // than 3, so the exception names filters.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both !! calls come after the mask check, which confirmed that groups and filters were
        // decoded, and optional texts that are absent stay null.
        return FormSearchableConfiguration(
            groups = groups!!,
            filters = filters!!,
            title = title,
            subtitle = subtitle,
            searchPlaceholder = searchPlaceholder,
        )
    }
}
