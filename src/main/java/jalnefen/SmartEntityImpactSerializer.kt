/*
 * Serializes and deserializes SmartEntityImpact with kotlinx.serialization over five elements: id
 * and label are required, and image, color and textColor are optional. The descriptor built at
 * init fixes element indices 0 to 4, which serialize, deserialize and childSerializers all address
 * by number, so the four must stay in step. Both colors go through SharedColorSerializer.
 * Deserialize records the elements it has seen in a bit mask and fails if id or label never
 * arrived.
 */
package jalnefen

import app.files.model.SharedColor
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
import serializers.color.SharedColorSerializer

@OptIn(InternalSerializationApi::class)
object SmartEntityImpactSerializer : GeneratedSerializer<SmartEntityImpact> {
    override val descriptor: SerialDescriptor
    init {
        // The last argument is the element count and matches the five addElement calls below,
        // which must run in index order; a true flag marks an element as optional.
        val generatedDescriptor = PluginGeneratedSerialDescriptor("definitions.api.veltalix.SmartEntityImpact", this, 5)
        generatedDescriptor.addElement("id", false)
        generatedDescriptor.addElement("label", false)
        generatedDescriptor.addElement("image", true)
        generatedDescriptor.addElement("color", true)
        generatedDescriptor.addElement("textColor", true)
        descriptor = generatedDescriptor
    }
    override fun serialize(encoder: Encoder, value: SmartEntityImpact) {
        val descriptor = this.descriptor
        val writer = encoder.beginStructure(descriptor)
        val id = value.id
        val textColor = value.textColor
        val color = value.color
        val image = value.image
        writer.encodeStringElement(descriptor, 0, id)
        writer.encodeStringElement(descriptor, 1, value.label)
        // An optional element is written only when it is non-null or the format asks for defaults
        // to be encoded. With Json's default settings, a null image is therefore left out rather
        // than written as null.
        if (writer.shouldEncodeElementDefault(descriptor, 2) || image != null) {
            writer.encodeNullableSerializableElement(descriptor, 2, String.serializer(), image)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 3) || color != null) {
            writer.encodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, color)
        }
        if (writer.shouldEncodeElementDefault(descriptor, 4) || textColor != null) {
            writer.encodeNullableSerializableElement(descriptor, 4, SharedColorSerializer, textColor)
        }
        writer.endStructure(descriptor)
    }
    /**
     * Serializers in element index order; the nullable wrappers match the optional, nullable
     * elements 2 to 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val nullableString = stringSerializer.nullable
        val colorSerializer = SharedColorSerializer
        return arrayOf(stringSerializer, stringSerializer, nullableString, colorSerializer.nullable, colorSerializer.nullable)
    }
    override fun deserialize(decoder: Decoder): SmartEntityImpact {
        val descriptor = this.descriptor
        val reader = decoder.beginStructure(descriptor)
        var id: String?
        var label: String?
        var image: String?
        var color: SharedColor?
        var textColor: SharedColor?
        // Bit mask of the elements read so far
        var field = 0
        var reading = true
        id = null
        label = null
        image = null
        color = null
        textColor = null
        while (reading) {
            // Returns the next element's index, or -1 when the structure ends; any other index
            // outside 0 to 4 is rejected.
            when (val index = reader.decodeElementIndex(descriptor)) {
                0 -> {
                    id = reader.decodeStringElement(descriptor, 0)
                    field = field or 0x01
                }
                1 -> {
                    label = reader.decodeStringElement(descriptor, 1)
                    field = field or 0x02
                }
                2 -> {
                    image = reader.decodeNullableSerializableElement(descriptor, 2, String.serializer(), image)
                    field = field or 0x04
                }
                3 -> {
                    color = reader.decodeNullableSerializableElement(descriptor, 3, SharedColorSerializer, color)
                    field = field or 0x08
                }
                4 -> {
                    textColor = reader.decodeNullableSerializableElement(descriptor, 4, SharedColorSerializer, textColor)
                    field = field or 0x10
                }
                -1 -> reading = false
                else -> throw UnknownFieldException(index)
            }
        }
        reader.endStructure(descriptor)
        // 0x03 holds the bits for id (0x01) and label (0x02). Example: input with only id leaves
        // field at 0x01, 0x01 and 0x03 gives 0x01, not 0x03, so the exception reports label as
        // missing.
        if (field and 0x03 != 0x03) {
            throwMissingFieldException(field, 0x03, descriptor)
        }
        // The check above ensures both required strings were decoded before the non-null
        // assertions; absent optional elements stay null.
        return SmartEntityImpact(id!!, label!!, image, color, textColor)
    }
}
