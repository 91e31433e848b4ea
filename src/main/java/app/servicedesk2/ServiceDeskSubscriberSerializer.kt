/*
 * Converts a subscriber to and from a structured encoding. A subscriber is identified by a
 * required login and carries an optional phone number, email and notification type. The descriptor
 * assigns indices 0 to 3 in that order, and serialize, childSerializers and deserialize refer to
 * fields only by those indices, so the four members must agree. On output, optional fields are
 * dropped when null unless defaults are requested; on input, they default to null when absent.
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
 * [ServiceDeskSubscriberSerializer] - Объект [ServiceDeskSubscriber] сериализатора ([KSerializer]) для Serialization.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
public object ServiceDeskSubscriberSerializer : GeneratedSerializer<ServiceDeskSubscriber> {
    /**
     * login is the only element not marked optional.
     */
    override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("definitions.api.servicedesk.ServiceDeskSubscriber") {
                element("login", String.serializer().descriptor, isOptional = false)
                element("phoneNumber", String.serializer().nullable.descriptor, isOptional = true)
                element("email", String.serializer().nullable.descriptor, isOptional = true)
                element("notificationType", String.serializer().nullable.descriptor, isOptional = true)
            }

    override fun serialize(encoder: Encoder, value: ServiceDeskSubscriber): Unit =
            encoder.beginStructure(descriptor).run {
                // login is always written first, since it cannot be null.
                encodeStringElement(descriptor, 0, value.login)
                // Each optional string follows the same rule: it is written when non-null or when
                // the format asks to encode defaults. For example, login "u" with only email "m"
                // set gives {"login":"u","email":"m"} under Json's default settings.
                if (shouldEncodeElementDefault(descriptor, 1) || value.phoneNumber != null)
                    encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.phoneNumber)
                if (shouldEncodeElementDefault(descriptor, 2) || value.email != null)
                    encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.email)
                if (shouldEncodeElementDefault(descriptor, 3) || value.notificationType != null)
                    encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.notificationType)
                endStructure(descriptor)
            }

    /**
     * One nullable wrapper per optional field, matching descriptor indices 1 to 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): ServiceDeskSubscriber =
            decoder.beginStructure(descriptor).run {
                // The current value of each nullable local is passed back to the decoder as the
                // previous value when its field is read.
                var `$login`: String? = null
                var `$phoneNumber`: String? = null
                var `$email`: String? = null
                var `$notificationType`: String? = null
                var isDecoding = true

                while (isDecoding) {
                    // An explicit null in the input, such as "email":null, decodes to null just as
                    // an absent key does.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> `$login` = decodeStringElement(descriptor, 0)
                        1 -> `$phoneNumber` = decodeNullableSerializableElement(descriptor, 1, String.serializer(), `$phoneNumber`)
                        2 -> `$email` = decodeNullableSerializableElement(descriptor, 2, String.serializer(), `$email`)
                        3 -> `$notificationType` = decodeNullableSerializableElement(descriptor, 3, String.serializer(), `$notificationType`)
                        CompositeDecoder.DECODE_DONE -> isDecoding = false
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)
                // Only login is forced with !!, so input that lacks it throws NullPointerException
                // here. The other three fields keep whatever was decoded, or null if they were
                // never seen.
                ServiceDeskSubscriber(
                    login = `$login`!!,
                    phoneNumber = `$phoneNumber`,
                    email = `$email`,
                    notificationType = `$notificationType`
                )
            }
}
