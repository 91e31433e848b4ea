/*
 * Holds a required login plus nullable phone number, email and notification type strings.
 */
package servicedesk2

data class ServiceDeskSubscriberModel(
    val login: String,
    val phoneNumber: String?,
    val email: String?,
    val notificationType: String?
)
