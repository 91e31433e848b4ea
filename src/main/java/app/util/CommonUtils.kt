@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.banner.MTSModalPageFragment
import app.calendar3.DatePickerFragment
import app.files.model.DateRange
import controls.mts.DateSelection
import controls.mts.RangeSelection
import controls.mts.SingleDateSelection
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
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

    /**
     * The calendar picker's page for the modal sheet, on a single date starting at [dateRange]'s
     * start (today without one), or with [period] on the period of [dateRange]; [onSelected] gets the
     * chosen date or period, or null when it is reset.
     */
    fun createBottomSheet(dateRange: DateRange?, onSelected: (DateSelection?) -> Unit, period: Boolean = false): Fragment =
        DatePickerFragment(onSelected).apply {
            arguments = Bundle().apply {
                dateRange?.let { putLong("calendar_from", it.dateStart.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()) }
                if (period) {
                    putInt("calendar_selection_variant", 1)
                    dateRange?.let { putLong("calendar_to", it.dateEnd.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()) }
                }
            }
        }

    /**
     * Opens the calendar's date picker in the modal page over [activity] on [date]; [onSelected] gets
     * the chosen day, or null when the picker is reset.
     */
    fun showDatePicker(activity: FragmentActivity, date: LocalDate?, onSelected: (LocalDate?) -> Unit) {
        val page = createBottomSheet(date?.let { DateRange(it, it) }, { selection ->
            onSelected((selection as? SingleDateSelection)?.date)
        })
        MTSModalPageFragment(contentFragment = page).show(activity.supportFragmentManager, "ck.r3")
    }

    /**
     * Opens the calendar's period picker in the modal page over [activity] on [range]; [onSelected]
     * gets the chosen period, or null when the picker is reset.
     */
    @JvmStatic
    fun showPeriodPicker(activity: FragmentActivity, range: DateRange?, onSelected: (DateRange?) -> Unit) {
        val page = createBottomSheet(range, { selection -> onSelected((selection as? RangeSelection)?.dateRange) }, true)
        MTSModalPageFragment(contentFragment = page).show(activity.supportFragmentManager, "ck.r3")
    }
}
