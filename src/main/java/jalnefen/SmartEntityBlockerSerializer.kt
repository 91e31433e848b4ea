/*
 * Converts SmartEntityBlocker to and from any kotlinx.serialization format with five elements: a
 * required login string and four optional nullable strings (name, job, title, tooltip). The
 * descriptor fixes each element's index and name. Both deserialize and serialize address elements
 * only by those indices, so childSerializers, the when branches and the encode calls must keep the
 * same 0–4 order. Decoding accepts elements in any order and checks for login only after the
 * structure ends. Encoding always writes login and writes the others only when non-null or when
 * the encoder asks for defaults.
 */
package jalnefen

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object SmartEntityBlockerSerializer : GeneratedSerializer<SmartEntityBlocker> {
    /**
     * Formats that record type names use this serial name rather than the Kotlin class path, so
     * changing it or any element name changes the encoded shape.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("definitions.api.veltalix.SmartEntityBlocker") {
        element("login", String.serializer().descriptor)
        element("name", String.serializer().nullable.descriptor, isOptional = true)
        element("job", String.serializer().nullable.descriptor, isOptional = true)
        element("title", String.serializer().nullable.descriptor, isOptional = true)
        element("tooltip", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Holds one serializer per element, in descriptor index order; login is non-null and the rest
     * are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): SmartEntityBlocker {
        val decoder = decoder.beginStructure(descriptor)
        var login: String? = null
        var name: String? = null
        var job: String? = null
        var title: String? = null
        var tooltip: String? = null
        // Elements may arrive in any order, so the loop keeps asking for the next index until the
        // decoder reports DECODE_DONE.
        var running = true
        while (running) {
            when (val decodeElementIndex = decoder.decodeElementIndex(descriptor)) {
                0 -> login = decoder.decodeStringElement(descriptor, 0)
                // The current value is passed as the previous one, so a repeated key simply
                // replaces it and the last occurrence wins.
                1 -> name = decoder.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    name
                )

                2 -> job = decoder.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    job
                )

                3 -> title = decoder.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    String.serializer(),
                    title
                )

                4 -> tooltip = decoder.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer(),
                    tooltip
                )

                CompositeDecoder.DECODE_DONE -> running = false
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // The structure is closed before the login check, so a missing login is reported only
        // after every input element has been consumed.
        decoder.endStructure(descriptor)
        // "login" is the only required element
        if (login == null) {
            throw MissingFieldException("login", descriptor.serialName)
        }
        return SmartEntityBlocker(login, name, job, title, tooltip)
    }

    override fun serialize(encoder: Encoder, value: SmartEntityBlocker) {
        val out = encoder.beginStructure(descriptor)
        val login: String = value.login
        val tooltip: String? = value.tooltip
        val title: String? = value.title
        val job: String? = value.job
        val name: String? = value.name
        out.encodeStringElement(descriptor, 0, login)
        // With default settings a null name is skipped. For example, SmartEntityBlocker("a", null,
        // null, null, null) writes only login. Decoding that output leaves name null, so the round
        // trip gives back the same value.
        if (out.shouldEncodeElementDefault(descriptor, 1) || name != null) {
            out.encodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
        }
        if (out.shouldEncodeElementDefault(descriptor, 2) || job != null) {
            out.encodeNullableSerializableElement(descriptor, 2, String.serializer(), job)
        }
        if (out.shouldEncodeElementDefault(descriptor, 3) || title != null) {
            out.encodeNullableSerializableElement(descriptor, 3, String.serializer(), title)
        }
        if (out.shouldEncodeElementDefault(descriptor, 4) || tooltip != null) {
            out.encodeNullableSerializableElement(descriptor, 4, String.serializer(), tooltip)
        }
        out.endStructure(descriptor)
    }
}
