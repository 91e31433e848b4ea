/*
 * Carries optional paging, group, search and filter parameters, each defaulting to null, so
 * ServiceDeskApplicationsRequest() builds a request with none of them set.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskApplicationsRequest(
    @SerialName("offset")
    val offset: Int? = null,
    @SerialName("limit")
    val limit: Int? = null,
    @SerialName("group")
    val group: String? = null,
    @SerialName("searchQuery")
    val searchQuery: String? = null,
    @SerialName("filters")
    val filters: List<String>? = null,
)
