package app.signalr.messages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
Negotiation Success
Root Fields

    connectionToken (type) string
    connectionId (type) string
    negotiateVersion (type) integer
*/
@Serializable
@SerialName("signalr.definitions.NegotiationResponse.Success")
internal data class NegotiationSuccess(
    val connectionToken: String,
    val connectionId: String,
    val negotiateVersion: Int,
) : ScreenTabsUpdate() {

    /**
     * Lists all three fields in declaration order under the short label "Success", not the full
     * class name.
     */
    override fun toString(): String =
        "Success(connectionToken=$connectionToken, connectionId=$connectionId, negotiateVersion=$negotiateVersion)"
}
