// Written like a plugin-generated serializer, which uses the runtime's internal descriptor and exception classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.news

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
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Element index i in the descriptor, in childSerializers and in the deserialize branches must all
 * refer to the same property, in the data class's declaration order. Reordering one of them
 * without the others would swap fields silently.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object NewsComplexResponseSerializer : GeneratedSerializer<NewsComplexResponse> {
    /**
     * Formats that record type names see this serial name rather than the Kotlin class name. Only
     * id is declared non-optional, and the other nine elements are optional and nullable, matching
     * their null defaults.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("definitions.api.content.NewsComplexResponse") {
        element("id", String.serializer().descriptor)
        element("title", String.serializer().nullable.descriptor, isOptional = true)
        element("date", String.serializer().nullable.descriptor, isOptional = true)
        element("imageUrl", String.serializer().nullable.descriptor, isOptional = true)
        element("shortContent", String.serializer().nullable.descriptor, isOptional = true)
        element("tapUrl", String.serializer().nullable.descriptor, isOptional = true)
        element("htmlContent", String.serializer().nullable.descriptor, isOptional = true)
        element("htmlBaseUrl", String.serializer().nullable.descriptor, isOptional = true)
        element("shareUrl", String.serializer().nullable.descriptor, isOptional = true)
        // The !! relies on slot 9 of NewsComplexResponse.childSerializers being non-null. Using
        // that same lazy list serializer keeps the descriptor consistent with decoding and
        // encoding.
        element(
            "badges",
            (NewsComplexResponse.childSerializers[9]!!.value as KSerializer<List<String>>).nullable.descriptor,
            isOptional = true
        )
    }

    /**
     * Returns one serializer per element in index order 0 through 9, with nullability matching the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = NewsComplexResponse.childSerializers
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            (serializers[9]!!.value as KSerializer<List<String>>).nullable
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them and stores each in its own local.
     * Every element read is recorded in bitMask, and the object is built only after the decoder
     * signals the end.
     */
    override fun deserialize(decoder: Decoder): NewsComplexResponse {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        val serializers = NewsComplexResponse.childSerializers
        var shareUrl: String? = null
        var badges: List<String>? = null
        var id: String? = null
        var title: String? = null
        var date: String? = null
        var imageUrl: String? = null
        var shortContent: String? = null
        var tapUrl: String? = null
        var htmlContent: String? = null
        var htmlBaseUrl: String? = null
        // Bit i is set once element i has been read. For example, input holding only id and date
        // gives 1 or 4 = 5.
        var bitMask = 0
        var reading = true

        while (reading) {
            // -1 is the decoder's end-of-structure signal. Any index outside 0 to 9 stops decoding
            // with UnknownFieldException.
            when (val index = composite.decodeElementIndex(serialDescriptor)) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    // id uses the non-null string decoder, unlike the nullable elements that
                    // follow.
                    id = composite.decodeStringElement(serialDescriptor, 0); bitMask = bitMask or 1
                }

                1 -> {
                    // The current local is passed as the previous value, and a later occurrence of
                    // the same index overwrites it.
                    title = composite.decodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), title); bitMask = bitMask or 2
                }

                2 -> {
                    date = composite.decodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), date); bitMask = bitMask or 4
                }

                3 -> {
                    imageUrl = composite.decodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), imageUrl); bitMask = bitMask or 8
                }

                4 -> {
                    shortContent = composite.decodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), shortContent); bitMask = bitMask or 16
                }

                5 -> {
                    tapUrl = composite.decodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), tapUrl); bitMask = bitMask or 32
                }

                6 -> {
                    htmlContent = composite.decodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), htmlContent); bitMask = bitMask or 64
                }

                7 -> {
                    htmlBaseUrl = composite.decodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), htmlBaseUrl); bitMask = bitMask or 128
                }

                8 -> {
                    shareUrl = composite.decodeNullableSerializableElement(
                        serialDescriptor,
                        8,
                        String.serializer(),
                        shareUrl
                    ); bitMask = bitMask or 256
                }

                // badges reuses the lazy list serializer from slot 9, the same one the descriptor
                // was built from.
                9 -> {
                    badges = composite.decodeNullableSerializableElement(
                        serialDescriptor, 9, serializers[9]!!.value as KSerializer<List<String>>, badges
                    ); bitMask = bitMask or 512
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // The structure is closed before the required-field check, so a missing id is reported
        // only after all input for the object has been consumed.
        composite.endStructure(serialDescriptor)
        // "id" is the only required field
        if ((bitMask and 1) != 1) {
            // The read bits are compared against the required mask 1 to name what is missing. For
            // example, bitMask 6 (title and date only) reports id as missing.
            throwMissingFieldException(bitMask, 1, serialDescriptor)
        }
        // id!! cannot fail here because bit 0 was checked above. Absent optional elements stay
        // null, the same as the constructor defaults.
        return NewsComplexResponse(id!!, title, date, imageUrl, shortContent, tapUrl, htmlContent, htmlBaseUrl, shareUrl, badges)
    }

    /**
     * Writes id unconditionally. Each optional element is written only when it is non-null or the
     * format asks for defaults to be encoded.
     */
    override fun serialize(encoder: Encoder, value: NewsComplexResponse) {
        val serialDescriptor = descriptor
        val out = encoder.beginStructure(serialDescriptor)
        val serializers = NewsComplexResponse.childSerializers
        out.encodeStringElement(serialDescriptor, 0, value.id)
        // With defaults not encoded, a null title is left out entirely rather than written as
        // null, and decoding restores the same null default.
        if ((out.shouldEncodeElementDefault(serialDescriptor, 1) || value.title != null)) {
            out.encodeNullableSerializableElement(serialDescriptor, 1, String.serializer(), value.title)
        }
        if ((out.shouldEncodeElementDefault(serialDescriptor, 2) || value.date != null)) {
            out.encodeNullableSerializableElement(serialDescriptor, 2, String.serializer(), value.date)
        }
        if ((out.shouldEncodeElementDefault(serialDescriptor, 3) || value.imageUrl != null)) {
            out.encodeNullableSerializableElement(serialDescriptor, 3, String.serializer(), value.imageUrl)
        }
        if ((out.shouldEncodeElementDefault(serialDescriptor, 4) || value.shortContent != null)) {
            out.encodeNullableSerializableElement(serialDescriptor, 4, String.serializer(), value.shortContent)
        }
        if ((out.shouldEncodeElementDefault(serialDescriptor, 5) || value.tapUrl != null)) {
            out.encodeNullableSerializableElement(serialDescriptor, 5, String.serializer(), value.tapUrl)
        }
        if ((out.shouldEncodeElementDefault(serialDescriptor, 6) || value.htmlContent != null)) {
            out.encodeNullableSerializableElement(serialDescriptor, 6, String.serializer(), value.htmlContent)
        }
        if ((out.shouldEncodeElementDefault(serialDescriptor, 7) || value.htmlBaseUrl != null)) {
            out.encodeNullableSerializableElement(serialDescriptor, 7, String.serializer(), value.htmlBaseUrl)
        }
        if ((out.shouldEncodeElementDefault(serialDescriptor, 8) || value.shareUrl != null)) {
            out.encodeNullableSerializableElement(serialDescriptor, 8, String.serializer(), value.shareUrl)
        }
        // badges follows the same omit-when-null rule and uses the shared list serializer from
        // slot 9.
        if ((out.shouldEncodeElementDefault(serialDescriptor, 9) || value.badges != null)) {
            out.encodeNullableSerializableElement(
                serialDescriptor, 9, serializers[9]!!.value as KSerializer<List<String>>, value.badges
            )
        }
        // Closes the structure opened by beginStructure above. Both encoding and decoding must
        // pair these calls on the same descriptor.
        out.endStructure(serialDescriptor)
    }
}
