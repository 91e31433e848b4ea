package app.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Delivery state of a chat message; value is the name the server uses. */
@Serializable
enum class MessageStatus(val value: String) {
    @SerialName("sending") Sending("sending"),
    @SerialName("sent") Sent("sent"),
    @SerialName("read") Read("read"),
}
