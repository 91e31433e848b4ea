/*
 * Reads and writes MessageMetadata as a four-element structure of from, to, attachments and
 * actions, all optional and nullable. The two member fields use MessageChatMemberSerializer
 * directly. The two lists take their serializers from MessageMetadata.childSerializers at indices
 * 2 and 3, forced with !! and cast to the list type. serialize, childSerializers and deserialize
 * all follow the descriptor's index order, which matches the constructor's parameters.
 */
package messaging2

import app.messaging.MessageChatMember
import app.messaging.MessageChatMemberSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object MessageMetadataSerializer : GeneratedSerializer<MessageMetadata> {
    /**
     * The descriptor is built with this serializer, so its element descriptors come from
     * childSerializers, and the four addElement calls must keep the same order as that array.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("definitions.messaging.MessageMetadata", this, 4)
        .apply {
            addElement("from", isOptional = true)
            addElement("to", isOptional = true)
            addElement("attachments", isOptional = true)
            addElement("actions", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: MessageMetadata) {
        with(value) {
            val fromValue = from
            val toValue = to
            val attachmentsValue = attachments
            val actionsValue = actions
            encoder.beginStructure(descriptor).run {
                // Null fields are written only when the format encodes defaults; an empty list is
                // non-null and so is always written.
                if (shouldEncodeElementDefault(descriptor, 0) || fromValue != null) encodeNullableSerializableElement(descriptor, 0, MessageChatMemberSerializer, fromValue)
                if (shouldEncodeElementDefault(descriptor, 1) || toValue != null) encodeNullableSerializableElement(descriptor, 1, MessageChatMemberSerializer, toValue)
                // The !! holds because the companion fills slots 2 and 3; slots 0 and 1 are null
                // and must not be read this way.
                if (shouldEncodeElementDefault(descriptor, 2) || attachmentsValue != null) encodeNullableSerializableElement(descriptor, 2, MessageMetadata.childSerializers[2]!!.value as KSerializer<List<Attachment<MessageUploadParams>?>>, attachmentsValue)
                if (shouldEncodeElementDefault(descriptor, 3) || actionsValue != null) encodeNullableSerializableElement(descriptor, 3, MessageMetadata.childSerializers[3]!!.value as KSerializer<List<Action<ActionOptions, ActionCallback>?>>, actionsValue)
                endStructure(descriptor)
            }
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each index from 0 to 3 maps to a serializer, so the null branch is never reached and the
        // !! never throws.
        return Array<KSerializer<*>>(4) {
            when(it) {
                0 -> MessageChatMemberSerializer.nullable
                1 -> MessageChatMemberSerializer.nullable
                2 -> (MessageMetadata.childSerializers[2]!!.value as KSerializer<Any>).nullable
                3 -> (MessageMetadata.childSerializers[3]!!.value as KSerializer<Any>).nullable
                else -> null
            }!!
        }
    }

    override fun deserialize(decoder: Decoder): MessageMetadata {
        with(decoder.beginStructure(descriptor)) {
            var fromValue: MessageChatMember? = null
            var toValue: MessageChatMember? = null
            var attachmentsValue: List<Attachment<MessageUploadParams>?>? = null
            var actionsValue: List<Action<ActionOptions, ActionCallback>?>? = null
            while (true) {
                // Loops until DECODE_DONE, handling elements in whatever order the input gives
                // them. An element read twice passes its earlier value as the previous value.
                when(val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> fromValue = decodeNullableSerializableElement(descriptor, 0, MessageChatMemberSerializer, fromValue)
                    1 -> toValue = decodeNullableSerializableElement(descriptor, 1, MessageChatMemberSerializer, toValue)
                    2 -> attachmentsValue = decodeNullableSerializableElement(descriptor, 2, MessageMetadata.childSerializers[2]!!.value as KSerializer<List<Attachment<MessageUploadParams>?>>, attachmentsValue)
                    3 -> actionsValue = decodeNullableSerializableElement(descriptor, 3, MessageMetadata.childSerializers[3]!!.value as KSerializer<List<Action<ActionOptions, ActionCallback>?>>, actionsValue)
                    else -> throw UnknownFieldException(i)
                }
            }
            // Closes the structure before the result is built; fields absent from the input stay
            // null.
            endStructure(descriptor)
            // Arguments go in constructor order: from, to, attachments, actions.
            return MessageMetadata(fromValue, toValue, attachmentsValue, actionsValue)
        }
    }
}
