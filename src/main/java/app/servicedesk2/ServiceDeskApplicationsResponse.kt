/*
 * Serializable list of application summaries; items is required, while emptyScreen defaults to
 * null.
 */
package app.servicedesk2

import form.FormEmptyScreen
import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskApplicationsResponse(
    val items: List<ServiceDeskApplicationSimple>,
    val emptyScreen: FormEmptyScreen? = null
)
