/*
 * Describes a downloadable file attachment. Its id and downloadUrl are required, while length and
 * name may be omitted and then decode as null.
 */
package app.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.messaging.MessageAttachmentFile")
data class MessageAttachmentFile(
    val id: String,
    val downloadUrl: String,
    val length: Long? = null,
    val name: String? = null,
)
