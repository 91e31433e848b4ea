package app.signalr.messages

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Represents a non-blocking invocation, which carries no invocationId.
 * @property target The name of the hub method to be invoked.
 * @property arguments The arguments to pass to the hub method.
 * @property streamIds An optional list of stream identifiers.
 */
@Serializable
@SerialName("signalr.definitions.HubMessage.Invocation.NonBlocking")
data class NonBlocking(
    override val target: String,
    val arguments: List<JsonElement>,
    val streamIds: List<String>? = null
) : InvocationBase() {
    // Message type code, always written; not part of equality.
    @EncodeDefault
    val type: Int = 1
}
