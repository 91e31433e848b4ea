/*
 * Encodes and decodes ObservabilityServiceResponse under a serial name in the same scheme as the
 * other observability types. The descriptor, childSerializers, serialize and deserialize all
 * address the five properties by the same indices 0 to 4, so adding or reordering a property means
 * changing all four together. Only id is required; the other four are nullable and may be absent
 * from the input.
 */
package observability2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ObservabilityServiceSerializer : GeneratedSerializer<ObservabilityServiceResponse> {
    /**
     * Declares five elements; isOptional = false marks id as required, matching the
     * MissingFieldException check in deserialize, while the other four may be left out of the
     * input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.observability.ObservabilityServiceResponse", this, 5).apply {
            addElement("id", isOptional = false)
            addElement("productId", isOptional = true)
            addElement("title", isOptional = true)
            addElement("value", isOptional = true)
            addElement("scenarios", isOptional = true)
        }

    /**
     * Order must match the descriptor indices; the nullable wrappers mark the four properties that
     * may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            ObservabilityProductAvailabilityValue.serializer().nullable,
            ListSerializer(ObservabilityScenarioResponse.serializer()).nullable
    )

    /**
     * id is always written; each nullable property is written only when it is non-null or the
     * format asks for defaults, so with Json's default settings a null productId is omitted rather
     * than emitted as null.
     */
    override fun serialize(encoder: Encoder, value: ObservabilityServiceResponse) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            if (shouldEncodeElementDefault(descriptor, 1) || value.productId != null)
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.productId)
            if (shouldEncodeElementDefault(descriptor, 2) || value.title != null)
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.title)
            if (shouldEncodeElementDefault(descriptor, 3) || value.value != null)
                encodeNullableSerializableElement(
                        descriptor, 3, ObservabilityProductAvailabilityValue.serializer(), value.value
                )
            if (shouldEncodeElementDefault(descriptor, 4) || value.scenarios != null)
                encodeNullableSerializableElement(
                        descriptor, 4, ListSerializer(ObservabilityScenarioResponse.serializer()), value.scenarios
                )
        }
    }

    override fun deserialize(decoder: Decoder): ObservabilityServiceResponse {
        @Suppress("NAME_SHADOWING") return decoder.decodeStructure(descriptor) {
            var id: String? = null
            var productId: String? = null
            var title: String? = null
            var value: ObservabilityProductAvailabilityValue? = null
            var scenarios: List<ObservabilityScenarioResponse>? = null
            // Reads elements in whatever order the decoder reports them until DECODE_DONE; a key
            // missing from the input leaves its local at null, and an index outside 0 to 4 throws
            // UnknownFieldException.
            fLoop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@fLoop
                    0 -> id = decodeStringElement(descriptor, index = 0)
                    1 -> productId = decodeNullableSerializableElement(descriptor, 1, String.serializer(), productId)
                    2 -> title = decodeNullableSerializableElement(descriptor, 2, String.serializer(), title)
                    3 -> value =
                            decodeNullableSerializableElement(
                                    descriptor, 3, ObservabilityProductAvailabilityValue.serializer(),
                                    value
                            )
                    4 -> scenarios =
                            decodeNullableSerializableElement(
                                    descriptor, 4, ListSerializer(ObservabilityScenarioResponse.serializer()),
                                    scenarios
                            )
                    else -> throw UnknownFieldException(index)
                }
            }
            // Only id is checked here: if it never appeared, MissingFieldException reports it
            // under the descriptor's serial name, while the other properties pass through as null
            // when absent.
            ObservabilityServiceResponse(
                    id = id ?: throw MissingFieldException("id", descriptor.serialName),
                    productId = productId,
                    title = title,
                    value = value,
                    scenarios = scenarios
            )
        }
    }
}
