/*
 * Writes and reads a popular entity made of required id, name and tapUrl strings and an optional
 * subtitle. The descriptor assigns the element indices (id 0, name 1, subtitle 2, tapUrl 3), and
 * these drive every encode and decode call, so any reordering must be made in all four members.
 * Only subtitle may be left out of the output or the input.
 */
package app.servicedesk2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * [ServiceDeskPopularEntitySerializer] - Объект [ServiceDeskPopularEntity] сериализатора ([KSerializer]) для Serialization.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object ServiceDeskPopularEntitySerializer : GeneratedSerializer<ServiceDeskPopularEntity> {
    /**
     * subtitle sits between required fields, so tapUrl keeps index 3 even when subtitle is absent.
     */
    override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("definitions.api.servicedesk.ServiceDeskPopularEntity") {
                element("id", String.serializer().descriptor, isOptional = false)
                element("name", String.serializer().descriptor, isOptional = false)
                element("subtitle", String.serializer().nullable.descriptor, isOptional = true)
                element("tapUrl", String.serializer().descriptor, isOptional = false)
            }

    override fun serialize(encoder: Encoder, value: ServiceDeskPopularEntity): Unit =
            encoder.beginStructure(descriptor).run {
                encodeStringElement(descriptor, 0, value.id)
                encodeStringElement(descriptor, 1, value.name)
                // Under Json's default settings, id "1", name "n", a null subtitle and tapUrl "t"
                // give {"id":"1","name":"n","tapUrl":"t"}. subtitle appears only when it is
                // non-null or when defaults are encoded.
                if (shouldEncodeElementDefault(descriptor, 2) || value.subtitle != null)
                    encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.subtitle)
                encodeStringElement(descriptor, 3, value.tapUrl)
                endStructure(descriptor)
            }

    /**
     * Same index order as the descriptor; only index 2 is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer()
    )

    /**
     * Runs on the composite decoder returned by beginStructure. endStructure is called once the
     * loop ends and before the entity is built.
     */
    override fun deserialize(decoder: Decoder): ServiceDeskPopularEntity =
            decoder.beginStructure(descriptor).run {
                var `$id`: String? = null
                var `$name`: String? = null
                var `$subtitle`: String? = null
                var `$tapUrl`: String? = null
                var isDecoding = true

                // Loops until the decoder reports DECODE_DONE. Each known index fills its local,
                // and any other index throws UnknownFieldException.
                while (isDecoding) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> `$id` = decodeStringElement(descriptor, 0)
                        1 -> `$name` = decodeStringElement(descriptor, 1)
                        2 -> `$subtitle` = decodeNullableSerializableElement(descriptor, 2, String.serializer(), `$subtitle`)
                        3 -> `$tapUrl` = decodeStringElement(descriptor, 3)
                        CompositeDecoder.DECODE_DONE -> isDecoding = false
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // Input with only id and name fails here, because tapUrl!! throws
                // NullPointerException. A missing subtitle just stays null.
                ServiceDeskPopularEntity(id = `$id`!!, name = `$name`!!, subtitle = `$subtitle`, tapUrl = `$tapUrl`!!)
            }
}
