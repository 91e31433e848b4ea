/*
 * Holds an optional list of DutyTeam items and an optional empty-screen form, both null by
 * default.
 */
package duty

import form.FormEmptyScreen
import kotlinx.serialization.Serializable

@Serializable
data class DutyTeamsResponse(
    val items: List<DutyTeam>? = null,
    val emptyScreen: FormEmptyScreen? = null,
)
