/*
 * Carries the body for sending a message to a chat. Only chatId is required, and text, context and
 * attachments default to null. The companion holds lazily built serializers for the two collection
 * fields.
 */
package app.messaging

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class SendMessageRequest(
    val chatId: String,
    val text: String? = null,
    val context: Map<String, String>? = null,
    val attachments: List<MessageAttachmentContainer>? = null
) {
    /**
     * The four entries follow constructor order: index 2 is context and index 3 is attachments.
     * Both indices must move if the properties are reordered.
     */
    companion object {
        /** The element serializers that SendMessageRequestSerializer takes by index; null where it names its own. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MessageAttachmentContainer.serializer()) },
        )
    }
}
