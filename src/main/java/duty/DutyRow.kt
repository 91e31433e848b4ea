/*
 * Models a row with a required id and an optional title and subtitle.
 */
package duty

import kotlinx.serialization.Serializable

@Serializable
data class DutyRow(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
)
