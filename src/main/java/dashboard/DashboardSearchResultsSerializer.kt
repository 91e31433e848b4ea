// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dashboard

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

/**
 * Index 0 is title with mask bit 1, and index 1 is results with mask bit 2. These must line up
 * with the descriptor, childSerializers and the secondary constructor.
 */
@OptIn(InternalSerializationApi::class)
internal object DashboardSearchResultsSerializer : GeneratedSerializer<DashboardSearchResults>
{
    /**
     * The serial name, not the Kotlin class name, identifies this type to formats. The count of
     * two must match the addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.dashboard.DashboardSearchResults", this, 2).apply {
        // Both elements are optional, so a missing key leaves that property null instead of
        // failing.
        addElement("title", true)
        addElement("results", true)
    }

    /**
     * The order follows the element indices. Both entries are nullable because both properties
     * accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            DashboardSearchResults.resultsSerializer.value.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): DashboardSearchResults = decoder.beginStructure(descriptor).run {
        var bitMask0 = 0
        var title: String? = null
        var results: List<DashboardSearchEntity>? = null
        var missingFields = true;
        while (missingFields) {
            // Decoding stops when the decoder returns -1. Any other unknown index throws
            // UnknownFieldException.
            when (val index = decodeElementIndex(descriptor))
            {
                0 -> {
                    title = decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    // The whole list is decoded by the shared list serializer, item by item
                    // through DashboardSearchEntitySerializer.
                    results = decodeNullableSerializableElement(descriptor, 1, DashboardSearchResults.resultsSerializer.value, results)
                    bitMask0 = bitMask0 or 2
                }
                -1 -> missingFields = false
                else -> throw UnknownFieldException(index)
            }
        }
        endStructure(descriptor)
        // For input holding only results, the mask is 2, so title stays null and results keeps the
        // decoded list.
        DashboardSearchResults(bitMask0, title, results)
    }

    // Null elements are only written when the format asks for default values.
    override fun serialize(encoder: Encoder, value: DashboardSearchResults) = encoder.beginStructure(descriptor).run {
        // When defaults are off and title is null, the title key is left out of the output.
        if (shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.results != null) {
            encodeNullableSerializableElement(descriptor, 1, DashboardSearchResults.resultsSerializer.value, value.results)
        }
        // Closes the structure opened by beginStructure.
        endStructure(descriptor)
    }
}
