/*
 * Identifies a team by its teamId string alone, as a SeparatorWidget.
 */
package app.data.response

data class DutySchedule(
    val teamId: String
) : SeparatorWidget
