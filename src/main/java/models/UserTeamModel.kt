/*
 * Names a team and lists its members; the name may be null.
 */
package models

data class UserTeamModel(
    val name: String?,
    val members: List<UserMember>,
)
