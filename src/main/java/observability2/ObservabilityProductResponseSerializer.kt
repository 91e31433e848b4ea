/*
 * Serializes ObservabilityProductResponse, including its nested chart and list elements, through
 * kotlinx.serialization using eight indexed elements. Scalar elements use built-in serializers and
 * primaryChart uses ObservabilityProductChartResponseSerializer. The list elements at indices 5
 * and 7 come from the lazily resolved array ObservabilityProductResponse.childSerializers, which
 * serialize, childSerializers and deserialize each fetch once per call. id is required and written
 * unconditionally, while the other seven are written only when set or when defaults are encoded,
 * and are null when missing on read.
 */
package observability2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object ObservabilityProductResponseSerializer : GeneratedSerializer<ObservabilityProductResponse> {
    /**
     * The count of 8 must match the addElement calls below. Passing this lets element descriptors,
     * including those of the two lists, be built from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.observability.ObservabilityProductResponse", this, 8)
        .apply {
            addElement("id", false)
            addElement("title", true)
            addElement("shareLink", true)
            // Because it is optional, isGeneratedSummarySupported may be absent, which decodes to
            // null, a state distinct from false.
            addElement("isGeneratedSummarySupported", true)
            addElement("primaryChart", true)
            addElement("availability", true)
            addElement("summary", true)
            addElement("charts", true)
        }

    override fun serialize(encoder: Encoder, value: ObservabilityProductResponse) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Only entries 5 and 7 of this array are read. Each is a Lazy, so .value resolves the list
        // serializer on first use and returns that same instance afterwards.
        val lazySerializers = ObservabilityProductResponse.childSerializers
        output.encodeStringElement(descriptor, 0, value.id)
        
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.shareLink != null) {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.shareLink)
        }
        // false is not null, so it is always written; only null is dropped when defaults are not
        // encoded.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.isGeneratedSummarySupported != null) {
            output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.isGeneratedSummarySupported)
        }
        // Encoding of the nested chart is delegated to
        // ObservabilityProductChartResponseSerializer, the same serializer deserialize uses at
        // index 4.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.primaryChart != null) {
            output.encodeNullableSerializableElement(descriptor, 4, ObservabilityProductChartResponseSerializer, value.primaryChart)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.availability != null) {
            // This cast is unchecked. If the entry at 5 does not serialize
            // List<ObservabilityProductAvailabilityValue>, the mismatch shows up only at runtime.
            output.encodeNullableSerializableElement(descriptor, 5, lazySerializers[5].value as KSerializer<List<ObservabilityProductAvailabilityValue>>, value.availability)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.summary != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.summary)
        }
        // A non-null empty charts list is still written, because the condition checks only for
        // null. For example, charts = emptyList() produces an empty array under Json, while charts
        // = null is omitted.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.charts != null) {
            output.encodeNullableSerializableElement(descriptor, 7, lazySerializers[7].value as KSerializer<List<ObservabilityProductChartResponse>>, value.charts)
        }
        output.endStructure(descriptor)
    }

    /**
     * Entries 5 and 7 are the same Lazy values that serialize and deserialize use, so the element
     * descriptors for those indices stay in step with the list serializers actually used.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = ObservabilityProductResponse.childSerializers
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Boolean.serializer().nullable,
            ObservabilityProductChartResponseSerializer.nullable,
            (lazySerializers[5].value as KSerializer<List<ObservabilityProductAvailabilityValue>>).nullable,
            String.serializer().nullable,
            (lazySerializers[7].value as KSerializer<List<ObservabilityProductChartResponse>>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): ObservabilityProductResponse {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = ObservabilityProductResponse.childSerializers
        var id: String? = null
        var title: String? = null
        var shareLink: String? = null
        var isGeneratedSummarySupported: Boolean? = null
        var primaryChart: ObservabilityProductChartResponse? = null
        var availability: List<ObservabilityProductAvailabilityValue>? = null
        var summary: String? = null
        var charts: List<ObservabilityProductChartResponse>? = null
        
        // Elements may come in any order. -1 stops the loop, and any other index outside 0 to 7
        // raises UnknownFieldException.
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> id = input.decodeStringElement(descriptor, 0)
                1 -> title = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                2 -> shareLink = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), shareLink)
                3 -> isGeneratedSummarySupported = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), isGeneratedSummarySupported)
                4 -> primaryChart = input.decodeNullableSerializableElement(descriptor, 4, ObservabilityProductChartResponseSerializer, primaryChart)
                5 -> availability = input.decodeNullableSerializableElement(descriptor, 5, lazySerializers[5].value as KSerializer<List<ObservabilityProductAvailabilityValue>>, availability)
                6 -> summary = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), summary)
                7 -> charts = input.decodeNullableSerializableElement(descriptor, 7, lazySerializers[7].value as KSerializer<List<ObservabilityProductChartResponse>>, charts)
                else -> throw UnknownFieldException(index)
            }
        }
        // Once the object is fully read, a missing id throws MissingFieldException for element 0,
        // even if all seven optional elements were present.
        input.endStructure(descriptor)
        // id is the only required element
        if (id == null) throwMissingFieldException(0, 1, descriptor)
        // Arguments are passed by position, so any change to ObservabilityProductResponse's
        // parameter order has to be mirrored here.
        return ObservabilityProductResponse(id!!, title, shareLink, isGeneratedSummarySupported, primaryChart, availability, summary, charts)
    }
}
