/*
 * Defines a serializable action with a required id and label, under a fixed serial name.
 */
package app.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.messaging.MessageAction")
data class MessageAction(
    val id: String,
    val label: String,
)
