package app.signalr.messages

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a closure message.
 * @property allowReconnect Indicates whether reconnection is allowed.
 * @property error An optional error message.
 */
@Serializable
@SerialName("signalr.definitions.HubMessage.Close")
data class Close(
    val allowReconnect: Boolean = false,
    val error: String? = null
) : ControlMessage() {
    // Message type code, always written; not part of equality.
    @EncodeDefault
    val type: Int = 7
}
