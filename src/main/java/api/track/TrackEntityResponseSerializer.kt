/*
 * Converts TrackEntityResponse to and from kotlinx.serialization formats by hand. The descriptor
 * fixes six elements at indices 0 to 5, and childSerializers, deserialize and serialize all
 * address elements by those indices, so adding or reordering a property means changing all four
 * together. Decoding gathers values into locals until the decoder signals the end, then requires
 * id; encoding writes id and each nullable property only when it is non-null or the format asks
 * for defaults.
 */
package api.track

import androidx.datastore.preferences.protobuf.l1_2
import app.files.model.ThemeImageUrl
import app.files.model.ThemeImageUrlSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TrackEntityResponseSerializer : GeneratedSerializer<TrackEntityResponse> {
    /**
     * The second argument marks whether an element may be absent from the input; only id is marked
     * false here.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.track.TrackEntityResponse", this, 6).also {
        it.addElement("id", false)
        it.addElement("title", true)
        it.addElement("subtitle", true)
        it.addElement("tapUrl", true)
        it.addElement("imageUrl", true)
        it.addElement("themeImageUrl", true)
    }

    /**
     * Returns one serializer per element in descriptor order; id uses the plain string serializer
     * and every other element passes its serializer through l1_2.F.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            l1_2.F(stringSerializer),
            l1_2.F(stringSerializer),
            l1_2.F(stringSerializer),
            l1_2.F(stringSerializer),
            l1_2.F(ThemeImageUrlSerializer),
        )
    }

    override fun deserialize(decoder: Decoder): TrackEntityResponse {
        val descriptor = descriptor
        // idx keeps the last index returned so the else branch can report it; flg stays true until
        // the decoder returns -1.
        var idx = -1
        var flg = true
        // Every local starts null, so an element missing from the input leaves its property null.
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var tapUrl: String? = null
        var imageUrl: String? = null
        var themeImageUrl: ThemeImageUrl? = null

        with(decoder.beginStructure(descriptor)) {
            while (flg) {
                when (decodeElementIndex(descriptor).also { idx = it }) {
                    0 -> id = decodeStringElement(descriptor, 0)
                    // The current local is passed as the previous value, so a repeated element is
                    // decoded again and its result replaces the local.
                    1 -> title = decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                    2 -> subtitle = decodeNullableSerializableElement(descriptor, 2, String.serializer(), subtitle)
                    3 -> tapUrl = decodeNullableSerializableElement(descriptor, 3, String.serializer(), tapUrl)
                    4 -> imageUrl = decodeNullableSerializableElement(descriptor, 4, String.serializer(), imageUrl)
                    5 -> themeImageUrl = decodeNullableSerializableElement(
                        descriptor,
                        5,
                        ThemeImageUrlSerializer,
                        themeImageUrl,
                    )
                    -1 -> flg = false
                    else -> throw UnknownFieldException(idx)
                }
            }
            // endStructure follows the loop so the decoder finishes the object before the result
            // is built.
            endStructure(descriptor)
        }
        // "id" is the only required element
        if (id == null) {
            // Passing 0 as the seen mask and 1 as the required mask makes the thrown exception
            // name element 0, id, as missing.
            throwMissingFieldException(0, 1, descriptor)
        }
        return TrackEntityResponse(
            id = id!!,
            title = title,
            subtitle = subtitle,
            tapUrl = tapUrl,
            imageUrl = imageUrl,
            themeImageUrl = themeImageUrl,
        )
    }

    /**
     * Example: with a format that skips defaults, TrackEntityResponse(id = "a", title = null)
     * produces only the id element; with defaults encoded, title is also written as null.
     */
    override fun serialize(encoder: Encoder, value: TrackEntityResponse) {
        val descriptor = descriptor
        with(encoder.beginStructure(descriptor)) {
            // id has no default, so it is written unconditionally.
            encodeStringElement(descriptor, 0, value.id)
            if (shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    value.title,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.subtitle != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    value.subtitle,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.tapUrl != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    3,
                    String.serializer(),
                    value.tapUrl,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.imageUrl != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer(),
                    value.imageUrl,
                )
            }
            // Uses ThemeImageUrlSerializer, the same serializer that decodes index 5.
            if (shouldEncodeElementDefault(descriptor, 5) || value.themeImageUrl != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    5,
                    ThemeImageUrlSerializer,
                    value.themeImageUrl,
                )
            }
            endStructure(descriptor)
        }
    }
}
