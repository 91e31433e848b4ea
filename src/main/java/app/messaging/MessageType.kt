package app.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kind of a chat message; value is the name the server uses. */
@Serializable
enum class MessageType(val value: String) {
    @SerialName("text") Text("text"),
    @SerialName("typing") TypingIndicator("typing"),
}
