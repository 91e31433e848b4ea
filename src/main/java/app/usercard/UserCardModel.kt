/*
 * Gathers what a user card shows: the user, company and its manager, department, manager,
 * secretaries, other accounts, two absence views, and whether this is the main account.
 */
package app.usercard

import app.forms.Identifiable
import app.ui.actions.UserRowViewModel
import definitions.api.directory.Company
import definitions.api.directory.DepartmentResponse

data class UserCardModel(
    override val id: String,
    val company: Company?,
    val companyManager: LoginEvent?,
    val department: DepartmentResponse?,
    val manager: UserRowViewModel?,
    val otherAccounts: List<UserRowViewModel>,
    val user: LoginEvent?,
    val secretaries: List<UserRowViewModel>,
    val mainAccount: Boolean,
    val absence: UserAbsenceModel?,
    val extendedRangeAbsence: UserAbsenceModel?
) : Identifiable {
    /**
     * Being declared in the body, this label is left out of equals and hashCode; copy recomputes
     * it from mainAccount.
     */
    val mainAccountLabel = if (mainAccount) "Основная" else "Совместительство"

    /** The card's user's phone (the view model texts it). */
    val phone: String? get() = user?.phone
}
