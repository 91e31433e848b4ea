package app.usercard

import java.time.Instant

/** The person a user's card shows (its user and company manager), with the members the card reads. */
data class LoginEvent(
    val id: String,
    val login: String,
    val name: String?,
    val job: String?,
    val phone: String?,
    val email: String?,
    val internalPhone: String? = null,
    val extraPhone: String? = null,
    val telegram: UserTelegram? = null,
    val birthDate: Instant? = null,
    val address: String? = null,
    val tabNumber: String? = null,
)

/** The user's Telegram: the link that opens the chat (the card's id for it) and the user name. */
data class UserTelegram(val id: String?, val nickname: String?)
