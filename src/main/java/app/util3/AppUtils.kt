package app.util3

import android.util.Log
import app.ui.LinkHandler
import io.ktor.http.URLBuilder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import popup.TooltipState
import java.net.URI

/**
 * Logging and URL helpers shared across the app.
 */
object AppUtils {

    /**
     * [level] is one of android.util.Log's priorities, e.g. 3 for DEBUG and 6 for ERROR.
     */
    @JvmStatic
    fun isLoggable(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)

    /**
     * Null for a null or malformed address instead of an exception.
     */
    @JvmStatic
    fun parseOrNull(url: String?): URI? = url?.let { runCatching { URI(it) }.getOrNull() }

    @JvmStatic
    fun gcd(a: Long, b: Long): Long {
        var x = Math.abs(a)
        var y = Math.abs(b)
        while (y != 0L) {
            val t = x % y
            x = y
            y = t
        }
        return x
    }

    /** A link on the app's own portal host (and, with [withSubdomains], on its subdomains). */
    @JvmStatic
    fun isInExcludedList(url: URLBuilder, withSubdomains: Boolean): Boolean =
        url.host.equals(LinkHandler.HOME_HOST, ignoreCase = true) ||
            (withSubdomains && url.host.endsWith(".${LinkHandler.HOME_HOST}", ignoreCase = true))

    /** A tooltip's state, a new (hidden) one for each [key]: MTSTooltip's closes as the scroll it is keyed on moves. */
    @Composable
    fun rememberValues(key: Any?): TooltipState = remember(key) { TooltipState() }
}

/** The device's time zone, in which the calendars mark today and the chosen day. */
fun currentTimeZone(): kotlinx.datetime.TimeZone = kotlinx.datetime.TimeZone.currentSystemDefault()
