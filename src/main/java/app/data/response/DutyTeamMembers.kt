/*
 * Carries just a teamId string, typed as a SeparatorWidget value.
 */
package app.data.response

data class DutyTeamMembers(
    val teamId: String
) : SeparatorWidget
