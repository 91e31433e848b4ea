/*
 * Holds a picked range's nullable bounds and their display texts.
 */
package app.calendar2

data class CalendarResult(
    val from: Long?,
    val to: Long?,
    val fromUserFriendly: String?,
    val toUserFriendly: String?
)
