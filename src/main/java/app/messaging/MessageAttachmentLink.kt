/*
 * Serializable link attachment with a required URL; preview image URL, title and description
 * default to null.
 */
package app.messaging

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("definitions.api.messaging.MessageAttachmentLink")
data class MessageAttachmentLink(val url: String, val previewImageUrl: String? = null, val title: String? = null, val description: String? = null)
