/*
 * Pairs a group name with a list of ServiceDeskSearchEntityModel results.
 */
package servicedesk2

data class ServiceDeskSearchGroupModel(
    val name: String,
    val results: List<ServiceDeskSearchEntityModel>
)
