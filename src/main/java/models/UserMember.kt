package models

import app.forms.Identifiable

/**
 * Holds only an id, so two members are equal exactly when their ids match.
 */
data class UserMember(
    override val id: String,
) : Identifiable
