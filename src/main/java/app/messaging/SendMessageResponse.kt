/*
 * Pairs a message id with a full Message; decoding needs both fields.
 */
package app.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.messaging.SendMessageResponse")
data class SendMessageResponse(
    val messageId: String,
    val message: Message
)
