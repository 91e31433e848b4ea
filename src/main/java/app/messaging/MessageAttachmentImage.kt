/*
 * Serializable image attachment with a required id and download URL; length, name, width and
 * height default to null.
 */
package app.messaging

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("definitions.api.messaging.MessageAttachmentImage")
data class MessageAttachmentImage(val id: String, val downloadUrl: String, val length: Long? = null, val name: String? = null, val width: Int? = null, val height: Int? = null)
