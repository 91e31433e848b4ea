package app.tasks2

import app.state.TextUtils2.pluralize
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import unnamed.ServiceLocator
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

// Moved from SwitchFunction1 (case 27, which calls it), so that the secure code screen's model
// reads it without the whole dispatcher.

/** Предупреждение о скором истечении refresh-токена */
@OptIn(ExperimentalTime::class)
fun refreshTokenExpiryWarning(locator: ServiceLocator): String {
    val timeZone = TimeZone.UTC
    // Both the current time and the day count use UTC.
    val now = Clock.System.now().toLocalDateTime(timeZone).toInstant(timeZone)
    val prefs = locator.secureStorage.store.preferences
    // The expiration is stored as epoch milliseconds. A missing key means no warning
    // and an empty string.
    val expirationMillis: Long? = if (prefs.contains("refresh-token-expiration")) {
        prefs.getLong("refresh-token-expiration", Long.MIN_VALUE)
    } else {
        null
    }
    val expiration = expirationMillis?.let { Instant.fromEpochMilliseconds(it) }
    if (expiration != null) {
        val days = now.daysUntil(expiration, timeZone)
        // A warning is given only when 0 to 11 days remain. Expired tokens (negative
        // days) and those 12 or more days away give an empty string.
        if (days >= 0 && days < 12) {
            val prefix = when (days) {
                0 -> "\u0421\u0435\u0433\u043e\u0434\u043d\u044f"
                1 -> "\u0417\u0430\u0432\u0442\u0440\u0430"
                else -> {
                    // The count shown equals days. For example, days = 5
                    // gives remaining = 5.
                    val remaining = days
                    "\u0427\u0435\u0440\u0435\u0437 " + remaining + " " + pluralize(
                        remaining,
                        "\u0434\u0435\u043d\u044c",
                        "\u0434\u043d\u044f",
                        "\u0434\u043d\u0435\u0439",
                    )
                }
            }
            return prefix + " \u0438\u0441\u0442\u0435\u0447\u0435\u0442 \u0432\u0440\u0435\u043c\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u0430 \u0438 \u0432\u0430\u043c \u043d\u0443\u0436\u043d\u043e \u0431\u0443\u0434\u0435\u0442 \u0430\u0432\u0442\u043e\u0440\u0438\u0437\u043e\u0432\u0430\u0442\u044c\u0441\u044f \u0437\u0430\u043d\u043e\u0432\u043e."
        }
    }
    return ""
}
