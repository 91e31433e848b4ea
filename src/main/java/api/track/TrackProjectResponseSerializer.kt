/*
 * Converts TrackProjectResponse to and from kotlinx.serialization formats by hand. All three
 * elements are optional, so decoding has no required-field check and an empty object yields a
 * response with every property null. The list serializer for attributes comes from the lazy array
 * in the TrackProjectResponse companion, which childSerializers, deserialize and serialize all
 * read.
 */
package api.track

import androidx.datastore.preferences.protobuf.l1_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TrackProjectResponseSerializer : GeneratedSerializer<TrackProjectResponse> {
    /**
     * Element order here fixes the indices 0 to 2 used below; each true flag marks its element as
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.track.TrackProjectResponse", this, 3).also {
        it.addElement("key", true)
        it.addElement("name", true)
        it.addElement("attributes", true)
    }

    /**
     * Index 2 is the only non-null entry of the companion array, so only it is dereferenced with
     * !!; reading it forces the lazy list serializer to be built.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = TrackProjectResponse.childSerializers
        return arrayOf(
            l1_2.F(String.serializer()),
            l1_2.F(String.serializer()),
            l1_2.F(serializers[2]!!.value),
        )
    }

    override fun deserialize(decoder: Decoder): TrackProjectResponse {
        val serializers = TrackProjectResponse.childSerializers
        val descriptor = descriptor
        var idx = -1
        var flg = true
        var key: String? = null
        var name: String? = null
        // Locals start null, so any element absent from the input stays null in the result.
        var attributes: List<TrackAttributeGroupVisibilityResponse>? = null

        with(decoder.beginStructure(descriptor)) {
            while (flg) {
                when (decodeElementIndex(descriptor).also { idx = it }) {
                    0 -> key = decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        key,
                    )
                    1 -> name = decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        name,
                    )
                    // The lazy value is typed KSerializer<*> and is cast here to the list type
                    // decodeNullableSerializableElement needs; the current attributes value is
                    // passed along in case the element repeats.
                    2 -> attributes = decodeNullableSerializableElement(
                        descriptor,
                        2,
                        serializers[2]!!.value as KSerializer<List<TrackAttributeGroupVisibilityResponse>?>,
                        attributes,
                    )
                    -1 -> flg = false
                    else -> throw UnknownFieldException(idx)
                }
            }
            endStructure(descriptor)
        }
        return TrackProjectResponse(
            key = key,
            name = name,
            attributes = attributes,
        )
    }

    /**
     * Each property is written only when non-null or when the format asks for defaults; for
     * example a response with only name = "x" encodes just name if defaults are skipped.
     */
    override fun serialize(encoder: Encoder, value: TrackProjectResponse) {
        val descriptor = descriptor
        with(encoder.beginStructure(descriptor)) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.key != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    String.serializer(),
                    value.key,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    value.name,
                )
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.attributes != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    2,
                    TrackProjectResponse.childSerializers[2]!!.value as KSerializer<List<TrackAttributeGroupVisibilityResponse>?>,
                    value.attributes,
                )
            }
            endStructure(descriptor)
        }
    }
}
