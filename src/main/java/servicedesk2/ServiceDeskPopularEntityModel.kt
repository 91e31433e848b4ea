/*
 * Immutable record of id, name, nullable subtitle and tap URL strings.
 */
package servicedesk2

data class ServiceDeskPopularEntityModel(
    val id: String,
    val name: String,
    val subtitle: String?,
    val tapUrl: String
)
