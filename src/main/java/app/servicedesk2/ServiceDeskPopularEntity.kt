/*
 * Serializable entity whose subtitle alone is optional, defaulting to null when absent.
 */
package app.servicedesk2

import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskPopularEntity(
	val id: String,
	val name: String,
	val subtitle: String? = null,
	val tapUrl: String
)
