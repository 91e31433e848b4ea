/*
 * Hosts a calendar picker: onCreateView inflates the layout and binds its calendar view, then
 * onViewCreated reads the fragment arguments into a CalendarState and wires the reset and
 * selection listeners. Each listener reports through an abstract callback that a subclass
 * supplies, then dismisses the enclosing dialog fragment when one is found. Both lifecycle methods
 * are final, so subclasses cannot change this flow.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.calendar3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.calendar2.CalendarState
import calendar.CalendarSettings
import calendar.CalendarStyle
import calendar.PeriodOption
import controls.mts.DateSelection
import controls.mts.RangeSelection
import controls.mts.SingleDateSelection
import app.files.model.DateRange
import databinding.FragmentCalendarComposeBinding
import fragments.findDialogFragment
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.telvolin.app.R
import ru.telvolin.design.compose.CalendarComposeView
import views.ViewLookup
import java.util.Calendar

abstract class CalendarFragment : Fragment() {

    /** Told with null when the picker is reset. */
    abstract val onReset: (Any?) -> Unit

    /** Told the chosen date or period, or null when the period lacks its end. */
    abstract val onResult: (DateSelection?) -> Unit

    /**
     * Set in onCreateView and read in onViewCreated, so it is only usable once the view has been
     * created.
     */
    lateinit var binding: FragmentCalendarComposeBinding

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        val view = inflater.inflate(R.layout.fragment_calendar_compose, container, false)
        // If the calendar view is missing, creation stops with a NullPointerException that names
        // the resource.
        val calendarView = ViewLookup.findChildViewById(R.id.calendarView, view) as CalendarComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.calendarView)
            )
        // The cast requires the layout's root to be a FrameLayout.
        val root = view as FrameLayout
        binding = FragmentCalendarComposeBinding(root, calendarView)
        return root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Calendar business state
        val calendarView = binding.calendarView
        // Each missing argument has a fallback: 0 for the day code, 1900 and 2100 for the year
        // bounds, -1 for the millisecond fields and an empty list for available days. initial
        // falls back to the current time when only its key is absent, but to -1 when there are no
        // arguments at all.
        calendarView.setCalendarState(
            CalendarState(
                inactiveDays = CalendarSettings.fromDayCode(arguments?.getInt("calendar_inactive_days") ?: 0),
                periodInfo = if (arguments?.getInt("calendar_period_info") == 1) {
                    // Only a value of 1 picks this; 0, a missing key or any other number gives
                    // START_AND_END.
                    CalendarStyle.DAYS_COUNT
                } else CalendarStyle.START_AND_END,
                selectionVariant = if (arguments?.getInt("calendar_selection_variant") == 1) {
                    PeriodOption.PERIOD
                } else PeriodOption.DATE,
                minYear = arguments?.getInt("calendar_min_year", 1900) ?: 1900,
                maxYear = arguments?.getInt("calendar_max_year", 2100) ?: 2100,
                from = arguments?.getLong("calendar_from", -1L) ?: -1L,
                to = arguments?.getLong("calendar_to", -1L) ?: -1L,
                initial = arguments?.getLong("calendar_initial", Calendar.getInstance().timeInMillis) ?: -1L,
                minDay = arguments?.getLong("calendar_min_day", -1L) ?: -1L,
                maxDay = arguments?.getLong("calendar_max_day", -1L) ?: -1L,
                availableDays = arguments?.getLongArray("calendar_available_days")?.toList().orEmpty()
            )
        )
        calendarView.resetClickListener = {
            onReset.invoke(null)
            findDialogFragment(this)?.dismissAllowingStateLoss()
        }
        calendarView.selectionListener = { result ->
            val start = result.from
            val end = result.to
            // Both ends are required, and a start of -1 (nothing tapped) hands on null. A period
            // without its end (-1) runs its one day, as its summary shows. A missing variant
            // argument reads as 0, a single date.
            if (start != null && end != null && start != -1L) {
                val variant = arguments?.getInt("calendar_selection_variant") ?: 0
                // Any variant other than 0 or 1 sends no result, yet the dialog is still dismissed
                // below.
                if (variant == 1) {
                    onResult.invoke(RangeSelection(DateRange(fromMillis(start), fromMillis(if (end == -1L) start else end))))
                } else if (variant == 0) {
                    onResult.invoke(SingleDateSelection(fromMillis(start)))
                }
            } else {
                onResult.invoke(null)
            }
            findDialogFragment(this)?.dismissAllowingStateLoss()
        }
    }

    /**
     * Converts epoch milliseconds to a date in the device's current default time zone, so a moment
     * near midnight can fall on different days in different zones.
     */
    private fun fromMillis(millis: Long) =
        Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault()).date
}
