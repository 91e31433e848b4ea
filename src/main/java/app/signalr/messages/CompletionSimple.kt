/*
 * Holds a completion carrying neither result nor error, only the invocation id; the SerialName
 * sets the type name kotlinx.serialization records for it.
 */
package app.signalr.messages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
Simple completion
Root Fields

    invocationId (type) string
*/
@Serializable
@SerialName("signalr.definitions.HubMessage.Completion.Simple")
internal data class CompletionSimple(
    val invocationId: String
) : HubMessageBase() {

    override fun toString(): String = "Simple(invocationId=$invocationId)"
}
