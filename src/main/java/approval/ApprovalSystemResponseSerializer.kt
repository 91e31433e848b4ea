/*
 * Converts ApprovalSystemResponse to and from kotlinx.serialization formats using a two-element
 * descriptor, with id at index 0 and name at index 1, both optional. serialize writes each element
 * only when it is non-null or when output.h(descriptor) returns true. deserialize reads whichever
 * elements the decoder reports until it signals the end. Because no element is required, an empty
 * object decodes to both properties null.
 */
package approval

import androidx.datastore.preferences.protobuf.l1_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ApprovalSystemResponseSerializer : GeneratedSerializer<ApprovalSystemResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.approvals.data.ApprovalSystemResponse", ApprovalSystemResponseSerializer, 2).apply {
            // Both elements are added as optional, which is why deserialize has no missing-field
            // check.
            addElement("id", true)
            addElement("name", true)
        }

    /**
     * Both entries pass StringSerializer through l1_2.F, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(l1_2.F(StringSerializer), l1_2.F(StringSerializer))

    override fun serialize(encoder: Encoder, value: ApprovalSystemResponse) {
        val name = value.name
        val id = value.id
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        if (output.h(descriptor) || id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, id)
        }
        if (output.h(descriptor) || name != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ApprovalSystemResponse {
        val descriptor: SerialDescriptor = this.descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var name: String? = null
        var bitMask = 0
        var readingContent = true
        while (readingContent) {
            // This returns -1 when no elements remain and otherwise 0 or 1, and any other index
            // throws UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    readingContent = false
                }

                0 -> {
                    // The current value is passed back as the previous value, so a key seen twice
                    // is decoded with the first result at hand.
                    id = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, id) as String?
                    bitMask = bitMask or 1
                }

                1 -> {
                    name = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name) as String?
                    bitMask = bitMask or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Elements that never appeared keep their initial null, so input containing only name
        // gives id = null.
        return ApprovalSystemResponse(
            id = id,
            name = name,
        )
    }
}
