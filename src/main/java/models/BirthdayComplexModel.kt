/*
 * A titled group of users, identified through the Identifiable id.
 */
package models

import app.forms.Identifiable

data class BirthdayComplexModel(
    override val id: String,
    val title: String?,
    val users: List<UserMember>,
) : Identifiable
