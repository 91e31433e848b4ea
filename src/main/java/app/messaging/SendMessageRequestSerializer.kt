/*
 * Encodes and decodes SendMessageRequest with a four-element descriptor: a required chatId plus
 * optional text, a context map and an attachment list. The serializers for context and attachments
 * come from SendMessageRequest.childSerializers at indices 2 and 3. Those entries must be non-null
 * and produce the types cast to in deserialize. Decoding tracks the elements it has seen in a bit
 * mask, and its only presence check is on chatId.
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

object SendMessageRequestSerializer : GeneratedSerializer<SendMessageRequest> {
    /**
     * These indices, from 0 for chatId through 3 for attachments, are the ones every encode,
     * decode and childSerializers lookup below relies on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.messaging.SendMessageRequest", this, 4).apply {
            addElement("chatId", false)
            addElement("text", true)
            addElement("context", true)
            addElement("attachments", true)
        }

    override fun serialize(encoder: Encoder, value: SendMessageRequest) {
        val typedValue = value
        val compositeOutput = encoder.beginStructure(descriptor)
        // chatId is written every time; the three optional elements follow only when non-null or
        // when the format encodes defaults.
        compositeOutput.encodeStringElement(descriptor, 0, typedValue.chatId)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || typedValue.text != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, typedValue.text)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || typedValue.context != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, SendMessageRequest.childSerializers[2]!!.value as KSerializer<Any>, typedValue.context)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || typedValue.attachments != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, SendMessageRequest.childSerializers[3]!!.value as KSerializer<Any>, typedValue.attachments)
        }
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Slots 2 and 3 are wrapped with nullable because context and attachments may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val t0 = SendMessageRequest.childSerializers
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            (t0[2]!!.value as KSerializer<Any>).nullable,
            (t0[3]!!.value as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): SendMessageRequest {
        var bitMask0 = 0

        // The array is read once and indexed by descriptor position, so t0[2] decodes context and
        // t0[3] decodes attachments.
        val t0 = SendMessageRequest.childSerializers
        var local0: String? = null
        var local1: String? = null
        var local2: Map<String, String>? = null
        var local3: List<MessageAttachmentContainer>? = null
        val compositeInput = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // -1 ends the loop and any index beyond 3 throws UnknownFieldException. A repeated
            // element is decoded again and replaces the earlier local.
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    local0 = compositeInput.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    bitMask0 = bitMask0 or 0x2
                }

                2 -> {
                    // The Map and List casts do not check their type arguments, so a mismatched
                    // slot serializer fails only when the entries are used.
                    local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, t0[2]!!.value, local2) as Map<String, String>?
                    bitMask0 = bitMask0 or 0x4
                }

                3 -> {
                    local3 = compositeInput.decodeNullableSerializableElement(descriptor, 3, t0[3]!!.value, local3) as List<MessageAttachmentContainer>?
                    bitMask0 = bitMask0 or 0x8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // chatId is required
        if (0x1 != (bitMask0 and 0x1)) {
            // Example: input with only text and attachments gives mask 0xA. 0xA and 0x1 is 0, so
            // the exception reports chatId as absent.
            throwMissingFieldException(bitMask0, 0x1, descriptor)
        }
        // text, context and attachments stay null unless the input named them, whatever defaults
        // the constructor may declare.
        return SendMessageRequest(chatId = local0!!, text = local1, context = local2, attachments = local3)
    }
}
