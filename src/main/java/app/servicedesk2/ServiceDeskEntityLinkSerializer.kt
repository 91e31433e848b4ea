/*
 * Serializer for ServiceDeskEntityLink with two optional nullable string elements, linkText at
 * index 0 and url at index 1. The descriptor fixes the names and indices, and serialize,
 * deserialize and childSerializers all refer to elements by those same indices. Encoding skips a
 * null element unless the format asks for defaults. Decoding loops over whatever indices the
 * decoder reports and builds the link from what it saw, so absent elements stay null.
 */
package app.servicedesk2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ServiceDeskEntityLinkSerializer : GeneratedSerializer<ServiceDeskEntityLink> {
    /**
     * Passing true to addElement marks each element optional, so decoding does not fail when a key
     * is missing and encoding may leave it out.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.servicedesk.ServiceDeskEntityLink", this, 2).apply {
            addElement("linkText", true)
            addElement("url", true)
        }

    /**
     * Called to serialize the [value] of given type with the given [encoder].
     */
    public override fun serialize(encoder: Encoder, value: ServiceDeskEntityLink) {
        val descriptor = descriptor
        val collectionFunction = encoder.beginStructure(descriptor)
        val url = value.url
        val link = value.linkText
        // Optional elements are written only when set or when defaults must be encoded
        if (collectionFunction.shouldEncodeElementDefault(descriptor, 0) || link != null) {
            // When the format asks for defaults, a null linkText is written as an explicit null.
            collectionFunction.encodeNullableSerializableElement(descriptor, 0, String.serializer(), link)
        }
        if (collectionFunction.shouldEncodeElementDefault(descriptor, 1) || url != null) {
            collectionFunction.encodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
        }
        collectionFunction.endStructure(descriptor)
    }

    /**
     * Returns the serializers of all elements of [ServiceDeskEntityLink], in declaration order.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer().nullable, String.serializer().nullable)

    /**
     * Called to deserialize the data into [ServiceDeskEntityLink] class.
     */
    public override fun deserialize(decoder: Decoder): ServiceDeskEntityLink {
        val descriptor = descriptor
        val structure = decoder.beginStructure(descriptor)
        var url: String? = null
        var link: String? = null
        var flag = true
        // Reads element indices until the decoder returns -1, the end of the structure; for input
        // holding only url the loop sees 1, then -1, and link stays null.
        while (flag) {
            val index = structure.decodeElementIndex(descriptor)
            if (index == -1) {
                flag = false
            } else if (index == 0) {
                // The current value is passed as the previous value, so a repeated key simply
                // yields the later string.
                link = structure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), link)
            } else if (index == 1) {
                url = structure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), url)
            } else {
                throw SerializationException("An unknown field for index $index")
            }
        }
        structure.endStructure(descriptor)
        // linkText is passed first and url second, matching indices 0 and 1.
        return ServiceDeskEntityLink(link, url)
    }
}
