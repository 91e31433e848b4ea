/*
 * Serializable attachment summary; nothing ties count to the size of files.
 */
package app.servicedesk2

import form.FormEntityFile
import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskAttachment(
    val count: Int? = null,
    val files: List<FormEntityFile>? = null
)
