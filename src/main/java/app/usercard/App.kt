package app.usercard

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.time.Instant

/** The app's helpers that the user card calls: a guarded call and a date as the card shows it. */
class App private constructor() {

    /** Runs [block]; a failure gives null. */
    fun <T> safeCall(block: () -> T): T? = runCatching(block).getOrNull()

    /** The day and month of [date] in the device's time zone ("8 марта"). */
    fun formatDate(date: Instant): String =
        DateTimeFormatter.ofPattern("d MMMM", Locale("ru")).format(date.atZone(ZoneId.systemDefault()))

    companion object {
        val instance = App()
    }
}
