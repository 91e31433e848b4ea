/*
 * Holds a container id and its message list, both required.
 */
package app.messaging

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class MessageContainer(
    val id: String,
    val messages: List<Message>,
) {
    /**
     * Slot 1 backs the messages element in MessageContainerSerializer. PUBLICATION may run the
     * initializer concurrently but keeps the first result.
     */
    companion object {
        // Element serializers by index, created lazily; only "messages" needs one
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MessageSerializer) },
        )
    }
}
