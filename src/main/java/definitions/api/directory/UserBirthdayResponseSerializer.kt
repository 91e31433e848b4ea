/*
 * Converts UserBirthdayResponse to and from any kotlinx.serialization format as a five-element
 * structure in which each element is optional and nullable. The descriptor fixes the element names
 * and indices 0 to 4. serialize, childSerializers and deserialize must all use that same order,
 * which also matches the constructor's parameter order. Writing skips null fields unless the
 * format asks for defaults, and reading leaves absent fields null and rejects any index outside 0
 * to 4.
 */
package definitions.api.directory

import jn.h0_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.files.model.u_2
import rm.f_2
import serializers.color.SharedColorSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UserBirthdayResponseSerializer : GeneratedSerializer<UserBirthdayResponse> {
    /**
     * The descriptor is built with this serializer, so it takes its element descriptors from
     * childSerializers, and the five addElement calls must stay in the same order as that array.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.directory.UserBirthdayResponse", this, 5)
        .apply {
            addElement("birthday", isOptional = true)
            addElement("icon", isOptional = true)
            addElement("badgeColor", isOptional = true)
            addElement("textColor", isOptional = true)
            addElement("label", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: UserBirthdayResponse) {
        with(value) {
            val birthdayValue = birthday
            val iconValue = icon
            val badgeColorValue = badgeColor
            val textColorValue = textColor
            val labelValue = label
            encoder.beginStructure(descriptor).run {
                // A null field equals its default, so it is written only when the format encodes
                // defaults; for example, a null label with defaults off produces no label element
                // at all.
                if (shouldEncodeElementDefault(descriptor, 0) || birthdayValue != null) encodeNullableSerializableElement(descriptor, 0, h0_2, birthdayValue)
                if (shouldEncodeElementDefault(descriptor, 1) || iconValue != null) encodeNullableSerializableElement(descriptor, 1, String.serializer(), iconValue)
                if (shouldEncodeElementDefault(descriptor, 2) || badgeColorValue != null) encodeNullableSerializableElement(descriptor, 2, SharedColorSerializer, badgeColorValue)
                if (shouldEncodeElementDefault(descriptor, 3) || textColorValue != null) encodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, textColorValue)
                if (shouldEncodeElementDefault(descriptor, 4) || labelValue != null) encodeNullableSerializableElement(descriptor, 4, String.serializer(), labelValue)
                endStructure(descriptor)
            }
        }
    }

    /**
     * Returns the element serializers, each wrapped as nullable and kept in index order, so that
     * element i of the descriptor describes field i.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            h0_2.nullable,
            String.serializer().nullable,
            SharedColorSerializer.nullable,
            SharedColorSerializer.nullable,
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): UserBirthdayResponse {
        var birthdayValue: f_2? = null
        var iconValue: String? = null
        var badgeColorValue: u_2? = null
        var textColorValue: u_2? = null
        var labelValue: String? = null

        with(decoder.beginStructure(descriptor)) {
            var reading = true
            while (reading) {
                // Asks the decoder which element comes next until it reports DECODE_DONE. A field
                // met twice passes its earlier value back as the previous value.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> birthdayValue = decodeNullableSerializableElement(descriptor, index, h0_2, birthdayValue)
                    1 -> iconValue = decodeNullableSerializableElement(descriptor, index, String.serializer(), iconValue)
                    2 -> badgeColorValue = decodeNullableSerializableElement(descriptor, index, SharedColorSerializer, badgeColorValue)
                    3 -> textColorValue = decodeNullableSerializableElement(descriptor, index, SharedColorSerializer, textColorValue)
                    4 -> labelValue = decodeNullableSerializableElement(descriptor, index, String.serializer(), labelValue)
                    else -> throw UnknownFieldException(index)
                }
            }
            // Must run after the loop so that the decoder closes the structure it opened.
            endStructure(descriptor)
        }
        // Fields never seen in the input keep their null defaults.
        return UserBirthdayResponse(birthdayValue, iconValue, badgeColorValue, textColorValue, labelValue)
    }
}
