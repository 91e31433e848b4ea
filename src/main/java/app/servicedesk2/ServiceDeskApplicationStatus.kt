/*
 * Serializable status record with an id, a name and optional color and image; color goes through
 * SharedColorSerializer instead of the default encoding.
 */
package app.servicedesk2

import app.files.model.SharedColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.color.SharedColorSerializer

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskApplicationStatus")
public data class ServiceDeskApplicationStatus(
    val statusId: String,
    val name: String,
    @Serializable(with = SharedColorSerializer::class)
    val color: SharedColor? = null,
    val image: String? = null
)
