package app.signalr.messages

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a cancellation message to cancel an ongoing invocation.
 * @property invocationId The unique identifier of the invocation to be cancelled.
 */
@Serializable
@SerialName("signalr.definitions.HubMessage.CancelInvocation")
data class CancelInvocation(
    val invocationId: String
) : ControlMessage() {
    // Message type code, always written; not part of equality.
    @EncodeDefault
    val type: Int = 5
}
