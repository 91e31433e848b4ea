package models

import app.forms.Identifiable
import definitions.api.directory.UserResponse

/**
 * Holds only an id, so two members are equal exactly when their ids match.
 */
data class UserMember(
    override val id: String,
) : Identifiable {
    /** A directory user as a member, by login. */
    constructor(user: UserResponse) : this(user.login)
}
