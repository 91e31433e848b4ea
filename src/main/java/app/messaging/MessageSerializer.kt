/*
 * Converts Message to and from kotlinx.serialization formats through a twelve-element descriptor.
 * It uses fixed serializers for the strings, the chat members and the Instant date, and looks up
 * the serializers for the status, list, type and map fields by index in Message.childSerializers.
 * serialize always writes the required elements, and writes optional ones only when they are
 * non-null or the format encodes defaults. deserialize gathers elements into typed locals in
 * whatever order the decoder yields them, tracks their presence in a 12-bit mask and builds
 * Message only after the structure closes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlin.time.ExperimentalTime::class)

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
import kotlin.time.Instant
import kotlinx.serialization.internal.InstantSerializer

/**
 * Handles Message under its serial name. Of its twelve elements, only id and chatId are
 * required.
 */
object MessageSerializer : GeneratedSerializer<Message> {
    /**
     * The serial name is this fixed string, not the Kotlin class name, so the encoded form
     * survives moving or renaming Message. The count 12 must equal the number of addElement calls
     * below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("definitions.api.messaging.Message", this, 12).apply {
            // Element indices 0 through 11 follow this order. Inserting an element in the middle
            // shifts every later index used in serialize, deserialize, childSerializers and the
            // Message.childSerializers lookups.
            addElement("id", false)
            addElement("chatId", false)
            addElement("deliveryTag", true)
            addElement("status", true)
            addElement("text", true)
            addElement("from", true)
            addElement("to", true)
            addElement("date", true)
            addElement("attachments", true)
            addElement("actions", true)
            addElement("type", true)
            addElement("context", true)
        }

    override fun serialize(encoder: Encoder, value: Message) {
        val typedValue = value
        val compositeOutput = encoder.beginStructure(descriptor)
        // id and chatId are non-null strings, written without any default check.
        compositeOutput.encodeStringElement(descriptor, 0, typedValue.id)
        compositeOutput.encodeStringElement(descriptor, 1, typedValue.chatId)
        // The same check guards every optional element below: a null value is skipped unless
        // shouldEncodeElementDefault reports that the format writes defaults.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || typedValue.deliveryTag != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer, typedValue.deliveryTag)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || typedValue.status != null) {
            // status, attachments, actions, type and context take their serializers from
            // Message.childSerializers at the same index. Slots 3, 8, 9, 10 and 11 must therefore
            // be non-null, or the !! throws.
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, Message.childSerializers[3]!!.value as KSerializer<Any>, typedValue.status)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || typedValue.text != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, StringSerializer, typedValue.text)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || typedValue.from != null) {
            // from and to share MessageChatMemberSerializer; their indices, 5 and 6, keep them
            // apart in the output.
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, MessageChatMemberSerializer, typedValue.from)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || typedValue.to != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 6, MessageChatMemberSerializer, typedValue.to)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || typedValue.date != null) {
            // date is a kotlin.time.Instant, which needs the ExperimentalTime opt-in at the top of
            // the file.
            compositeOutput.encodeNullableSerializableElement(descriptor, 7, InstantSerializer, typedValue.date)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || typedValue.attachments != null) {
            // The cast to KSerializer<Any> is unchecked, so the slot 8 serializer must accept a
            // List of MessageAttachmentContainer, matching the cast in deserialize.
            compositeOutput.encodeNullableSerializableElement(descriptor, 8, Message.childSerializers[8]!!.value as KSerializer<Any>, typedValue.attachments)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || typedValue.actions != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 9, Message.childSerializers[9]!!.value as KSerializer<Any>, typedValue.actions)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || typedValue.type != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 10, Message.childSerializers[10]!!.value as KSerializer<Any>, typedValue.type)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 11) || typedValue.context != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 11, Message.childSerializers[11]!!.value as KSerializer<Any>, typedValue.context)
        }
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Each slot taken from Message.childSerializers is wrapped with nullable, so the element
     * descriptors report the nullability that serialize and deserialize assume.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val t0 = Message.childSerializers
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            (t0[3]!!.value as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            MessageChatMemberSerializer.nullable,
            MessageChatMemberSerializer.nullable,
            InstantSerializer.nullable,
            (t0[8]!!.value as KSerializer<Any>).nullable,
            (t0[9]!!.value as KSerializer<Any>).nullable,
            (t0[10]!!.value as KSerializer<Any>).nullable,
            (t0[11]!!.value as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): Message {
        var bitMask0 = 0

        // The array is read once per call and indexed by descriptor position, so slot n must
        // decode element n.
        val t0 = Message.childSerializers
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        // Each local starts as null. A value stays null either because its key was absent or
        // because the input carried an explicit null.
        var local3: MessageStatus? = null
        var local4: String? = null
        var local5: MessageChatMember? = null
        var local6: MessageChatMember? = null
        var local7: Instant? = null
        var local8: List<MessageAttachmentContainer>? = null
        var local9: List<MessageAction>? = null
        var local10: MessageType? = null
        var local11: Map<String, String>? = null
        val compositeInput = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // -1 ends the loop once the decoder has no more elements; any other index outside 0 to
            // 11 throws UnknownFieldException.
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    local0 = compositeInput.decodeStringElement(descriptor, 0)
                    // Bit n is 1 shl n, running from 0x1 for id up to 0x800 for context, twelve
                    // bits in all.
                    bitMask0 = bitMask0 or 0x1
                }

                1 -> {
                    local1 = compositeInput.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }

                2 -> {
                    local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    bitMask0 = bitMask0 or 0x4
                }

                3 -> {
                    // This cast is checked at runtime, so the slot 3 serializer must produce a
                    // MessageStatus, or decoding fails with ClassCastException.
                    local3 = compositeInput.decodeNullableSerializableElement(descriptor, 3, t0[3]!!.value, local3) as MessageStatus?
                    bitMask0 = bitMask0 or 0x8
                }

                4 -> {
                    local4 = compositeInput.decodeNullableSerializableElement(descriptor, 4, StringSerializer, local4)
                    bitMask0 = bitMask0 or 0x10
                }

                5 -> {
                    local5 = compositeInput.decodeNullableSerializableElement(descriptor, 5, MessageChatMemberSerializer, local5)
                    bitMask0 = bitMask0 or 0x20
                }

                6 -> {
                    local6 = compositeInput.decodeNullableSerializableElement(descriptor, 6, MessageChatMemberSerializer, local6)
                    bitMask0 = bitMask0 or 0x40
                }

                7 -> {
                    local7 = compositeInput.decodeNullableSerializableElement(descriptor, 7, InstantSerializer, local7)
                    bitMask0 = bitMask0 or 0x80
                }

                8 -> {
                    // Casts to List and Map do not check their type arguments, so a mismatched
                    // slot serializer shows up only when the elements are read.
                    local8 = compositeInput.decodeNullableSerializableElement(descriptor, 8, t0[8]!!.value, local8) as List<MessageAttachmentContainer>?
                    bitMask0 = bitMask0 or 0x100
                }

                9 -> {
                    local9 = compositeInput.decodeNullableSerializableElement(descriptor, 9, t0[9]!!.value, local9) as List<MessageAction>?
                    bitMask0 = bitMask0 or 0x200
                }

                10 -> {
                    // Like status, type gets a runtime-checked cast, here to MessageType.
                    local10 = compositeInput.decodeNullableSerializableElement(descriptor, 10, t0[10]!!.value, local10) as MessageType?
                    bitMask0 = bitMask0 or 0x400
                }

                11 -> {
                    local11 = compositeInput.decodeNullableSerializableElement(descriptor, 11, t0[11]!!.value, local11) as Map<String, String>?
                    bitMask0 = bitMask0 or 0x800
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs before the required-field check, so any error the format raises at the
        // end of the structure comes first.
        compositeInput.endStructure(descriptor)
        // id and chatId are required
        if (0x3 != (bitMask0 and 0x3)) {
            // Example: input with only chatId and text gives mask 0x12. 0x12 and 0x3 is 0x2, so
            // the exception reports id as absent.
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        // Absent optional fields are passed as explicit nulls, so any constructor defaults in
        // Message are not applied.
        return Message(id = local0!!, chatId = local1!!, deliveryTag = local2, status = local3, text = local4, from = local5, to = local6, date = local7, attachments = local8, actions = local9, type = local10, context = local11)
    }
}
