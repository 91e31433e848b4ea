/*
 * Immutable record of id, name and tap URL strings; equality compares all three.
 */
package servicedesk2

data class ServiceDeskSearchEntityModel(
    val id: String,
    val name: String,
    val tapUrl: String
)
