/*
 * Serializable restriction with an optional url, title and text, each left null when its key is
 * absent.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskBlueprintRestriction")
public data class ServiceDeskBlueprintRestriction(
    val url: String? = null,
    val title: String? = null,
    val text: String? = null
)
