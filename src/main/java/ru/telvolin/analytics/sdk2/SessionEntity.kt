package ru.telvolin.analytics.sdk2

/**
 * The row of the session table: the index of the device's latest session and how many sessions the
 * device has had.
 */
data class SessionEntity(
    val sessionIndex: Int = 0,
    val sessionCountForDevice: Long = 0,
) {
    companion object {
        /** Kinds of session that the session controller opens as the app goes to and from the foreground. */
        const val SESSION_ID_FOREGROUND = "foreground"
        const val SESSION_ID_BACKGROUND = "background"
    }
}
