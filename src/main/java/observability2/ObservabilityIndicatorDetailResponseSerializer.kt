/*
 * Converts ObservabilityIndicatorDetailResponse to and from any kotlinx.serialization format as a
 * five-element structure: id, title, subtitle, details and sliChart. The descriptor,
 * childSerializers, serialize and deserialize all address fields by the same index 0–4, so those
 * indices must stay aligned across all four and with the constructor's parameter order. The list
 * serializer for details comes from the lazy array in the data class's companion. Every other
 * element uses a built-in or shared serializer object.
 */
package observability2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ObservabilityIndicatorDetailResponseSerializer :
    GeneratedSerializer<ObservabilityIndicatorDetailResponse> {
    /**
     * Built once when the object initialises, and calling childSerializers here also forces the
     * companion's lazy list serializer. Only id lacks isOptional, so it is the one element input
     * may not leave out.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "definitions.api.observability.ObservabilityIndicatorDetailResponse",
        ) {
            // Element descriptors are taken from the child serializers
            val children = childSerializers()
            element("id", children[0].descriptor)
            element("title", children[1].descriptor, isOptional = true)
            element("subtitle", children[2].descriptor, isOptional = true)
            element("details", children[3].descriptor, isOptional = true)
            element("sliChart", children[4].descriptor, isOptional = true)
        }

    /**
     * Writes elements in index order inside one structure. id is always written. Each nullable
     * field is skipped while null unless the format asks for defaults through
     * shouldEncodeElementDefault. For id "a", title null and subtitle "s", Json without
     * encodeDefaults gives {"id":"a","subtitle":"s"}.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ObservabilityIndicatorDetailResponse) {
        val serialDesc: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(serialDesc)
        val serializers = ObservabilityIndicatorDetailResponse.serializers
        val id = value.id
        val sliChart = value.sliChart
        val details = value.details
        val subtitle = value.subtitle
        val title = value.title
        composite.encodeStringElement(serialDesc, 0, id)
        if (composite.shouldEncodeElementDefault(serialDesc, 1) || title != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                1,
                String.serializer(),
                title
            )
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 2) || subtitle != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                2,
                String.serializer(),
                subtitle
            )
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 3) || details != null) {
            // The !! relies on slot 3 of the companion array being filled, and it is the only
            // non-null slot there.
            composite.encodeNullableSerializableElement(
                serialDesc,
                3,
                serializers[3]!!.value as KSerializer<List<ObservabilityIndicatorDetailResponseElement>>,
                details
            )
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 4) || sliChart != null) {
            composite.encodeNullableSerializableElement(
                serialDesc,
                4,
                ObservabilityIndicatorChartSerializer,
                sliChart
            )
        }
        // Must come after every element write so the format can close the structure.
        composite.endStructure(serialDesc)
    }

    /**
     * Slot i matches descriptor element i. Wrapping every slot except id in nullable makes those
     * element descriptors accept null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ObservabilityIndicatorDetailResponse.serializers
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            (serializers[3]!!.value as KSerializer<List<ObservabilityIndicatorDetailResponseElement>>).nullable,
            ObservabilityIndicatorChartSerializer.nullable
        )
    }

    /**
     * Takes elements in the order the decoder yields them and keeps each in a local that starts as
     * null. An absent optional field therefore ends up null, the same as its constructor default.
     * A key seen twice keeps its last value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ObservabilityIndicatorDetailResponse {
        val serialDesc: SerialDescriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(serialDesc)
        val serializers = ObservabilityIndicatorDetailResponse.serializers
        var sliChart: ObservabilityIndicatorChartResponse? = null
        var details: List<ObservabilityIndicatorDetailResponseElement>? = null
        var subtitle: String? = null
        var title: String? = null
        var id: String? = null
        var decoding = true
        while (decoding) {
            // Any index other than -1 and 0–4 reaches the else branch and raises
            // SerializationException.
            when (val index: Int = composite.decodeElementIndex(serialDesc)) {
                // end of the structure
                -1 -> decoding = false
                0 -> id = composite.decodeStringElement(serialDesc, 0)
                1 -> title = composite.decodeNullableSerializableElement(
                    serialDesc,
                    1,
                    String.serializer(),
                    title
                )
                2 -> subtitle = composite.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    String.serializer(),
                    subtitle
                )
                3 -> details = composite.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    serializers[3]!!.value as KSerializer<List<ObservabilityIndicatorDetailResponseElement>>,
                    details
                )
                4 -> sliChart = composite.decodeNullableSerializableElement(
                    serialDesc,
                    4,
                    ObservabilityIndicatorChartSerializer,
                    sliChart
                )
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // The structure is closed before the id check, so a missing id is reported only after all
        // input has been read.
        composite.endStructure(serialDesc)
        // id has no fallback: input {"title":"x"} ends the loop with id still null and throws,
        // naming "id" and the descriptor's serial name.
        if (id == null) {
            throw MissingFieldException("id", serialDesc.serialName)
        }
        return ObservabilityIndicatorDetailResponse(
            id,
            title,
            subtitle,
            details,
            sliChart
        )
    }
}
