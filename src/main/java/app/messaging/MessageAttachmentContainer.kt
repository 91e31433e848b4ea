/*
 * Wraps one attachment in optional image, file and link slots, each null when absent. Nothing here
 * limits how many are set.
 */
package app.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.messaging.MessageAttachmentContainer")
data class MessageAttachmentContainer(
    val image: MessageAttachmentImage? = null,
    val file: MessageAttachmentFile? = null,
    val link: MessageAttachmentLink? = null,
)
