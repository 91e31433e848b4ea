/*
 * Serializable subscriber with a required login; phone, email and notification type default to
 * null.
 */
package app.servicedesk2

import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskSubscriber(
	val login:			String,
	val phoneNumber:	String? = null,
	val email:			String? = null,
	val notificationType: String? = null,
)
