package app.signalr.messages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
Negotiation Redirect
Root Fields

    url (type) string
    accessToken (type) string nullable
*/
@Serializable
@SerialName("signalr.definitions.NegotiationResponse.Redirect")
internal data class NegotiationRedirect(
    val url: String,
    val accessToken: String?,
) : ScreenTabsUpdate() {

    /**
     * An absent accessToken prints as the text "null", the same as the string "null" would.
     */
    override fun toString(): String = "Redirect(url=$url, accessToken=$accessToken)"
}
