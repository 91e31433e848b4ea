package app.signalr.messages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
Completion Failed
Root Fields

    invocationId (type) string
    error (type) string
*/
@Serializable
@SerialName("signalr.definitions.HubMessage.Completion.Error")
internal data class CompletionError(
    val invocationId: String,
    val error: String
) : HubMessageBase() {

    /**
     * Prints only "Error", the same label NegotiationError uses, so logs alone do not tell the two
     * apart.
     */
    override fun toString(): String = "Error(invocationId=$invocationId, error=$error)"
}
