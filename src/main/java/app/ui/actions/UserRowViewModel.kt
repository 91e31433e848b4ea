/*
 * A serializable row of user data, stored under a fixed serial name, whose id and fullName default
 * to values built from the parameters declared before them.
 */
package app.ui.actions

import app.forms.Identifiable
import app.usercard.UserAbsenceModel
import app.usercard.UserBirthdayModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null email is concatenated as the text "null", so login "abc" gives the id "abcnull". Empty
 * name parts leave extra spaces in the default fullName.
 */
@Serializable
@SerialName("viewmodels.employees.UserRowViewModel")
data class UserRowViewModel(
    val login: String,
    val email: String? = null,
    override val id: String = login + email,

    val phone: String = "",

    val job: String,

    val firstName: String = "",
    val lastName: String = "",
    val middleName: String = "",

    val fullName: String = "$lastName $firstName $middleName",

    val imageUrl: String = "",

    val absence: UserAbsenceModel? = null,
    val birthday: UserBirthdayModel? = null,
    val nextBirthday: UserBirthdayModel? = null
) : Identifiable
