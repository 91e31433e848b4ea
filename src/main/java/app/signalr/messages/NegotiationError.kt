/*
 * Holds a failed negotiation response whose only content is the error string; toString shows it as
 * Error(error=...).
 */
package app.signalr.messages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
Negotiation Error
Root Fields

    error (type) string
*/
@Serializable
@SerialName("signalr.definitions.NegotiationResponse.Error")
internal data class NegotiationError(
    val error: String,
) : ScreenTabsUpdate() {

    override fun toString(): String = "Error(error=$error)"
}
