/*
 * Serializable status with three optional properties; any key absent from input decodes as null.
 */
package app.servicedesk2

import app.files.model.SharedColor
import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskApplicationTaskStatus(
	val icon: String? = null,
	val iconColor: SharedColor? = null,
	val description: String? = null,
)
