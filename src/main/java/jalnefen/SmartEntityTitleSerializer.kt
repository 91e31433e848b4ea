/*
 * Encodes and decodes SmartEntityTitle by hand through kotlinx.serialization as three optional,
 * nullable elements: a label, an icon name and an icon color. The icon color goes through
 * ThemeColorSerializer, while the other serializers in this package use SharedColorSerializer for
 * their colors. Descriptor indices 0 to 2 tie together serialize, childSerializers and
 * deserialize. Nothing is required, so an empty object decodes to a title with all properties
 * null.
 */
package jalnefen

import app.files.model.ThemeColor
import app.files.model.ThemeColorSerializer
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SmartEntityTitleSerializer : GeneratedSerializer<SmartEntityTitle> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("definitions.api.veltalix.SmartEntityTitle") {
            element("label", String.serializer().nullable.descriptor, isOptional = true)
            element("icon", String.serializer().nullable.descriptor, isOptional = true)
            element("iconColor", ThemeColorSerializer.nullable.descriptor, isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: SmartEntityTitle) {
        val output = encoder.beginStructure(descriptor)
        // A null label is omitted unless shouldEncodeElementDefault returns true. For example,
        // under Json with encodeDefaults off, a title with only icon set writes just the icon key.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.label != null) {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.label)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.icon != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.icon)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.iconColor != null) {
            output.encodeNullableSerializableElement(descriptor, 2, ThemeColorSerializer, value.iconColor)
        }
        output.endStructure(descriptor)
    }

    /**
     * Order must match descriptor indices 0 to 2, and every entry is nullable because no element
     * is required.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            String.serializer().nullable,
            ThemeColorSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): SmartEntityTitle {
        val input = decoder.beginStructure(descriptor)
        var label: String? = null
        var icon: String? = null
        var iconColor: ThemeColor? = null

        while (true) {
            // -1 ends the loop; any other value outside 0 to 2 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> label = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), label)
                1 -> icon = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), icon)
                2 -> iconColor = input.decodeNullableSerializableElement(descriptor, 2, ThemeColorSerializer, iconColor)
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // Arguments follow the constructor order of label, icon and iconColor. Any element not
        // seen in the input stays null.
        return SmartEntityTitle(label, icon, iconColor)
    }
}
