/*
 * Groups services under an id; a missing services list decodes as null, not empty.
 */
package definitions.api.configuration

import kotlinx.serialization.Serializable

@Serializable
data class AppServiceGroup(
    val id: String,
    val title: String? = null,
    val services: List<AppService>? = null
)
