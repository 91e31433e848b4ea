/*
 * Maps CompanyResponse to and from a four-element structure whose element names match the data
 * class's @SerialName keys. The descriptor fixes the element order, and childSerializers,
 * deserialize and serialize all address elements by the same indices 0 to 3. Adding or reordering
 * an element therefore means changing all four together. Decoding fills nullable locals in a loop
 * until the decoder reports the end. Encoding leaves out null fields unless the encoder asks for
 * defaults.
 */
package definitions.api.directory

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serializer for [CompanyResponse] data class.
 * @see [CompanyResponse]
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CompanySerializer : GeneratedSerializer<CompanyResponse> {
    /**
     * The serial name equals the class's qualified name. Every element is an optional nullable
     * string, so a missing key decodes to null.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "definitions.api.directory.CompanyResponse",
    ) {
        element("id", String.serializer().nullable.descriptor, isOptional = true)
        element("name", String.serializer().nullable.descriptor, isOptional = true)
        element("short_name", String.serializer().nullable.descriptor, isOptional = true)
        element("tapUrl", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Returns one serializer per element, in the same order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val idSerializer = String.serializer().nullable

        val nameSerializer = String.serializer().nullable

        val shortNameSerializer = String.serializer().nullable

        val tapUrlSerializer = String.serializer().nullable

        return arrayOf(
            idSerializer,
            nameSerializer,
            shortNameSerializer,
            tapUrlSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): CompanyResponse {
        var local = decoder.beginStructure(descriptor)

        var idLocal: String? = null

        var nameLocal: String? = null

        var shortNameLocal: String? = null

        var tapUrlLocal: String? = null

        // Cleared when decodeElementIndex returns -1, the end-of-structure signal. Keys arrive in
        // whatever order the input has them.
        var flag = true

        while (flag) {
            when (val index = local.decodeElementIndex(descriptor)) {
                -1 -> {
                    flag = false
                }

                0 -> {
                    // If an element appears twice, the later value replaces the earlier one. An
                    // explicit null in the input also yields null.
                    idLocal = local.decodeNullableSerializableElement(descriptor, 0, String.serializer(), idLocal)
                }

                1 -> {
                    nameLocal = local.decodeNullableSerializableElement(descriptor, 1, String.serializer(), nameLocal)
                }

                2 -> {
                    shortNameLocal = local.decodeNullableSerializableElement(descriptor, 2, String.serializer(), shortNameLocal)
                }

                3 -> {
                    tapUrlLocal = local.decodeNullableSerializableElement(descriptor, 3, String.serializer(), tapUrlLocal)
                }

                else -> throw UnknownFieldException(index)
            }
        }

        local.endStructure(descriptor)

        // Example: the input {"name":"A","short_name":null} visits indices 1 and 2. It gives name
        // A and leaves the other three fields null.
        return CompanyResponse(
            id = idLocal,
            name = nameLocal,
            shortName = shortNameLocal,
            tapUrl = tapUrlLocal,
        )
    }

    override fun serialize(encoder: Encoder, value: CompanyResponse) {
        val tapUrl = value.tapUrl

        val shortName = value.shortName

        val name = value.name

        val id = value.id

        var local = encoder.beginStructure(descriptor)

        // Null is each field's default, so a null field is written only when the encoder asks for
        // defaults. For CompanyResponse(id = "7") with defaults off, only id is emitted.
        if (local.shouldEncodeElementDefault(descriptor, 0) || id != null) {
            local.encodeNullableSerializableElement(descriptor, 0, String.serializer(), id)
        }

        if (local.shouldEncodeElementDefault(descriptor, 1) || name != null) {
            local.encodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
        }

        if (local.shouldEncodeElementDefault(descriptor, 2) || shortName != null) {
            local.encodeNullableSerializableElement(descriptor, 2, String.serializer(), shortName)
        }

        if (local.shouldEncodeElementDefault(descriptor, 3) || tapUrl != null) {
            local.encodeNullableSerializableElement(descriptor, 3, String.serializer(), tapUrl)
        }

        local.endStructure(descriptor)
    }
}
