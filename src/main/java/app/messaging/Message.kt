/*
 * Models a chat message for kotlinx.serialization. Only id and chatId are required, and every
 * other field defaults to null when it is absent from the input. The file opts into the
 * experimental kotlin.time API because date is a kotlin.time.Instant. The companion keeps lazily
 * built serializers for the status, attachments, actions, type and context fields.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.messaging

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.time.Instant

@Serializable
data class Message(
    val id: String,
    val chatId: String,
    val deliveryTag: String? = null,
    val status: MessageStatus? = null,
    val text: String? = null,
    val from: MessageChatMember? = null,
    val to: MessageChatMember? = null,
    val date: Instant? = null,
    val attachments: List<MessageAttachmentContainer>? = null,
    val actions: List<MessageAction>? = null,
    val type: MessageType? = null,
    val context: Map<String, String>? = null
) {
    /**
     * Each entry sits at its property's constructor position: 3 is status, 8 attachments, 9
     * actions, 10 type and 11 context. Reordering the properties means updating this array to
     * match. PUBLICATION mode lets threads build an entry at the same time without locking, and
     * only one result is kept.
     */
    companion object {
        /** The element serializers that MessageSerializer takes by index; null where it names its own. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MessageStatus.serializer() },
            null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MessageAttachmentContainer.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MessageAction.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MessageType.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
        )
    }
}
