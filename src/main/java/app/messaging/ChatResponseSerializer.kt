/*
 * Encodes and decodes ChatResponse with a three-element descriptor: id and name are required
 * strings, and info nests a ChatInfoResponse through ChatInfoResponseSerializer. Decoding records
 * each element it sees as one bit in a mask. Once the structure ends, it rejects any input that
 * lacks either required bit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.messaging

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ChatResponseSerializer : GeneratedSerializer<ChatResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.messaging.ChatResponse", this, 3).apply {
            // The false flag marks id and name as required. The order of the addElement calls
            // fixes each element's index, which serialize, deserialize and childSerializers all
            // use.
            addElement("id", false)
            addElement("name", false)
            addElement("info", true)
        }

    override fun serialize(encoder: Encoder, value: ChatResponse) {
        val typedValue = value
        val compositeOutput = encoder.beginStructure(descriptor)
        // id and name are written unconditionally, even when the format skips defaults.
        compositeOutput.encodeStringElement(descriptor, 0, typedValue.id)
        compositeOutput.encodeStringElement(descriptor, 1, typedValue.name)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || typedValue.info != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, ChatInfoResponseSerializer, typedValue.info)
        }
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Slot 2 is wrapped with nullable because info may be null; the plain string slots match the
     * non-null id and name.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            StringSerializer,
            ChatInfoResponseSerializer.nullable,
        )

    override fun deserialize(decoder: Decoder): ChatResponse {
        var bitMask0 = 0

        var local0: String? = null
        var local1: String? = null
        var local2: ChatInfoResponse? = null
        val compositeInput = decoder.beginStructure(descriptor)
        // Each index sets bit 1 shl index: 0x1 for id, 0x2 for name and 0x4 for info.
        loop@ while (true) {
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    local0 = compositeInput.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    local1 = compositeInput.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }

                2 -> {
                    local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, ChatInfoResponseSerializer, local2)
                    bitMask0 = bitMask0 or 0x4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // id and name are required
        if (0x3 != (bitMask0 and 0x3)) {
            // Example: input with only id and info gives mask 0x5. 0x5 and 0x3 is 0x1, not 0x3, so
            // the exception lists name as absent.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        // The check above guarantees that decodeStringElement assigned local0 and local1, so the
        // !! cannot fail here.
        return ChatResponse(id = local0!!, name = local1!!, info = local2)
    }
}
