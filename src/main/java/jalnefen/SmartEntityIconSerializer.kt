/*
 * Converts SmartEntityIcon to and from a kotlinx.serialization format by hand, using three
 * optional, nullable elements: an icon string and two ThemeColor values. The descriptor fixes the
 * element names and their indices 0 to 2. childSerializers, deserialize and serialize all refer to
 * elements by those same indices, so the order must stay aligned across all four. Decoding reads
 * whatever elements appear, in any order, and builds the object at the end. Encoding skips null
 * elements unless the format asks for defaults.
 */
package jalnefen

import androidx.datastore.preferences.protobuf.l1_2
import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SmartEntityIconSerializer: GeneratedSerializer<SmartEntityIcon> {

    /**
     * The true flag marks each element optional, so input may leave out any of them and decoding
     * still succeeds with null.
     */
    override val descriptor: SerialDescriptor
        = PluginGeneratedSerialDescriptor("definitions.api.veltalix.SmartEntityIcon", SmartEntityIconSerializer, 3).apply {
            addElement("icon", true)
            addElement("iconColor", true)
            addElement("iconBackgroundColor", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(l1_2.F(StringSerializer),
        l1_2.F(ThemeColorSerializer), l1_2.F(ThemeColorSerializer))

    /**
     * Absent elements keep their null start value; for example, input holding only iconColor
     * yields SmartEntityIcon(null, thatColor, null).
     */
    override fun deserialize(decoder: Decoder): SmartEntityIcon {

        var icon: String? = null
        var iconColor: ThemeColor? = null
        var iconBackgroundColor: ThemeColor? = null

        (decoder.beginStructure(descriptor)).apply {
            // Loops until decodeElementIndex returns -1, which ends the structure; an index
            // outside 0..2 throws UnknownFieldException.
            while (true) { when (val index = decodeElementIndex(descriptor)) {
                -1 -> break
                // The current value is passed back in as the previous value, so a key seen twice
                // is resolved by the decoder.
                0 -> icon = decodeNullableSerializableElement(descriptor, 0, StringSerializer, icon)
                1 -> iconColor = decodeNullableSerializableElement(descriptor, 1, ThemeColorSerializer, iconColor)
                2 -> iconBackgroundColor = decodeNullableSerializableElement(descriptor, 2, ThemeColorSerializer, iconBackgroundColor)
                else -> throw UnknownFieldException(index)
            } }

            endStructure(descriptor)
        }

        return SmartEntityIcon(icon, iconColor, iconBackgroundColor)
    }

    override fun serialize(encoder: Encoder, value: SmartEntityIcon) {

        (encoder.beginStructure(descriptor)).apply {

            if (shouldEncodeElementDefault(descriptor, 0) || value.icon != null) {
                encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.icon)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.iconColor != null) {
                encodeNullableSerializableElement(descriptor, 1, ThemeColorSerializer, value.iconColor)
            }

            if (shouldEncodeElementDefault(descriptor, 2) || value.iconBackgroundColor != null) {
                encodeNullableSerializableElement(descriptor, 2, ThemeColorSerializer, value.iconBackgroundColor)
            }

            endStructure(descriptor)
        }
    }
}
