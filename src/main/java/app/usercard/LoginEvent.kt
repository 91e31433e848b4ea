package app.usercard

/** The person a user's card shows (its user and company manager), with the members the card reads. */
data class LoginEvent(
    val id: String,
    val login: String,
    val name: String?,
    val job: String?,
    val phone: String?,
    val email: String?,
)
