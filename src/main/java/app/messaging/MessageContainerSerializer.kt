/*
 * Encodes and decodes MessageContainer as an id string followed by a list of Message values. The
 * list serializer comes from MessageContainer's companion rather than being built here. Both
 * elements are required, so decoding fails unless each appears at least once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.messaging

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object MessageContainerSerializer : GeneratedSerializer<MessageContainer> {
    /**
     * The element count 2 must match the number of addElement calls, and false on both means
     * neither element may be absent.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.messaging.MessageContainer", this, 2).apply {
            addElement("id", false)
            addElement("messages", false)
        }

    override fun serialize(encoder: Encoder, value: MessageContainer) {
        val typedValue = value
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, typedValue.id)
        // Slot 1 holds a ListSerializer of MessageSerializer. The cast to KSerializer<Any> lets
        // the typed list pass through the untyped slot.
        compositeOutput.encodeSerializableElement(descriptor, 1, MessageContainer.serializers[1]!!.value as KSerializer<Any>, typedValue.messages)
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Reading .value forces the lazy list serializer, so the descriptor can give an element type
     * for messages.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            StringSerializer,
            MessageContainer.serializers[1]!!.value,
        )

    override fun deserialize(decoder: Decoder): MessageContainer {
        var bitMask0 = 0

        var local0: String? = null
        var local1: List<Message>? = null
        val compositeInput = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    local0 = compositeInput.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    // An empty list in the input still sets bit 0x2, so it meets the requirement.
                    local1 = compositeInput.decodeSerializableElement(descriptor, 1, MessageContainer.serializers[1]!!.value, local1) as List<Message>?
                    bitMask0 = bitMask0 or 0x2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // id and messages are both required
        if (0x3 != (bitMask0 and 0x3)) {
            // Example: input with only messages gives mask 0x2. 0x2 and 0x3 is 0x2, so the
            // exception reports id as absent.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        return MessageContainer(id = local0!!, messages = local1!!)
    }
}
