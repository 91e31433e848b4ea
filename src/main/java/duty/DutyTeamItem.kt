package duty

import app.forms.Identifiable
import app.ui.actions.UserRowViewModel

/**
 * A duty team as its screens show it: the list row, the schedule's header (isExpanded folds its
 * details) and the members sheet. Built from the server's [DutyTeam] by [toItem].
 */
data class DutyTeamItem(
    override val id: String,
    val name: String,
    val info: String?,
    val description: String?,
    val phones: List<String>,
    val emails: List<String>,
    val onDuty: List<UserRowViewModel>,
    val members: List<UserRowViewModel>,
    val isExpanded: Boolean = false,
) : Identifiable

/** The team with missing lists empty (the server sends no description). */
fun DutyTeam.toItem(): DutyTeamItem = DutyTeamItem(
    id = id,
    name = name.orEmpty(),
    info = info,
    description = null,
    phones = phones.orEmpty(),
    emails = emails.orEmpty(),
    onDuty = onDuty.orEmpty().map { it.toRowModel() },
    members = members.orEmpty().map { it.toRowModel() },
)

/** A team member as a user row: the login keys the directory's avatar, the name is shown whole. */
fun DutyTeamMember.toRowModel(): UserRowViewModel = UserRowViewModel(
    login = login,
    email = emails?.firstOrNull(),
    phone = phones?.firstOrNull().orEmpty(),
    job = role.orEmpty(),
    firstName = name.orEmpty(),
    fullName = name ?: login,
)
