package app.util

import io.ktor.http.decodeURLQueryComponent

/**
 * Small list and text helpers shared across the app.
 */
object CommonUtils {

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = java.util.Collections.singletonList(element)

    /**
     * 0..9 get a leading zero, so 7 gives "07" and 12 gives "12".
     */
    @JvmStatic
    fun padTwoDigits(value: Int): String = value.toString().padStart(2, '0')

    /** A route argument's value as NavigationRoute.withArgument encoded it: "%00" is null. */
    @JvmStatic
    fun parseArgument(value: String): String? =
        if (value == "%00") null else value.decodeURLQueryComponent(plusIsSpace = true)
}
