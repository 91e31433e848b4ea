/*
 * Maps UserComplexTelegram to and from a two-element structure with keys url and userName, both
 * optional nullable strings. Indices 0 and 1 are shared by the descriptor, childSerializers,
 * deserialize and serialize, so all four must stay aligned. Decoding loops until the decoder
 * signals the end. Encoding leaves out null fields unless the encoder requests defaults.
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
 * Serializer for [UserComplexTelegram] data class.
 * @see [UserComplexTelegram]
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TelegramSerializer : GeneratedSerializer<UserComplexTelegram> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "definitions.api.directory.UserComplexTelegram",
    ) {
        element("url", String.serializer().nullable.descriptor, isOptional = true)
        element("userName", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Returns one serializer per element, ordered to match the descriptor's indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val urlSerializer = String.serializer().nullable

        val userNameSerializer = String.serializer().nullable

        return arrayOf(
            urlSerializer,
            userNameSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): UserComplexTelegram {
        var local = decoder.beginStructure(descriptor)

        var urlLocal: String? = null

        var userNameLocal: String? = null

        var flag = true

        // Runs until decodeElementIndex returns -1. Any index other than -1, 0 or 1 raises
        // UnknownFieldException.
        while (flag) {
            when (val index = local.decodeElementIndex(descriptor)) {
                -1 -> {
                    flag = false
                }

                0 -> {
                    urlLocal = local.decodeNullableSerializableElement(descriptor, 0, String.serializer(), urlLocal)
                }

                1 -> {
                    userNameLocal = local.decodeNullableSerializableElement(descriptor, 1, String.serializer(), userNameLocal)
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // Pairs with beginStructure and must run before the result is built.
        local.endStructure(descriptor)

        // A key absent from the input leaves its field null, so an empty object {} decodes to
        // UserComplexTelegram(null, null).
        return UserComplexTelegram(
            url = urlLocal,
            userName = userNameLocal,
        )
    }

    override fun serialize(encoder: Encoder, value: UserComplexTelegram) {
        val userName = value.userName

        val url = value.url

        var local = encoder.beginStructure(descriptor)

        // Writes url only if it is non-null or defaults are requested. With both fields null and
        // defaults off, an empty structure is produced.
        if (local.shouldEncodeElementDefault(descriptor, 0) || url != null) {
            local.encodeNullableSerializableElement(descriptor, 0, String.serializer(), url)
        }

        if (local.shouldEncodeElementDefault(descriptor, 1) || userName != null) {
            local.encodeNullableSerializableElement(descriptor, 1, String.serializer(), userName)
        }

        local.endStructure(descriptor)
    }
}
