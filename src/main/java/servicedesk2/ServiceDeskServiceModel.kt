/*
 * Service entry; favourite is a nullable Boolean, so null stays distinct from false.
 */
package servicedesk2

data class ServiceDeskServiceModel(
    val id: String,
    val name: String,
    val tapUrl: String,
    val favourite: Boolean?
)
