/*
 * Hand-written kotlinx.serialization serializer for FormOption with four indexed elements: a
 * required id and title, and an optional image and subtitle. serialize, deserialize and
 * childSerializers follow the descriptor's index order, so they must change together.
 */
package form

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FormOptionSerializer : GeneratedSerializer<FormOption> {
    /**
     * The element count 4 must match the addElement calls; false marks id and title as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.api.form.FormOption", this, 4).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("image", true)
        addElement("subtitle", true)
    }

    override fun serialize(encoder: Encoder, value: FormOption) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)

        output.encodeStringElement(serialDesc, 0, value.id)
        output.encodeStringElement(serialDesc, 1, value.title)

        // image and subtitle are written only when non-null or when the format asks to encode
        // defaults; otherwise their keys are left out and decode back as null.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.image != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), value.image)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.subtitle != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), value.subtitle)
        }

        output.endStructure(serialDesc)
    }

    /**
     * All four serializers are built in and listed in descriptor order, with the optional ones
     * wrapped in nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable
        )
    }

    /**
     * Loops until decodeElementIndex returns -1, storing each element and setting its bit; an
     * unknown index throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): FormOption {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)

        var id: String? = null
        var title: String? = null
        var image: String? = null
        var subtitle: String? = null
        // Bit 0 records id and bit 1 records title. Example: input with only title yields 0b10,
        // which fails the mask check below.
        var seenFlags = 0

        var finished = false
        while (!finished) {
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> finished = true
                0 -> { id = input.decodeStringElement(serialDesc, 0); seenFlags = seenFlags or (1 shl 0) }
                1 -> { title = input.decodeStringElement(serialDesc, 1); seenFlags = seenFlags or (1 shl 1) }
                2 -> { image = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), image); seenFlags = seenFlags or (1 shl 2) }
                3 -> { subtitle = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), subtitle); seenFlags = seenFlags or (1 shl 3) }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(serialDesc)
        // id and title are required
        if ((seenFlags and 0b11) != 0b11) {
            throwMissingFieldException(seenFlags, 0b11, serialDesc)
        }
        // An absent image or subtitle is passed as null explicitly, overriding any constructor
        // default.
        return FormOption(
            id = id!!,
            title = title!!,
            image = image,
            subtitle = subtitle
        )
    }
}
