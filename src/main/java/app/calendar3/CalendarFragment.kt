package app.calendar3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.c_2
import androidx.fragment.app.n0_2
import app.calendar.CalendarSettings
import app.calendar.CalendarStyle
import app.calendar.PeriodOption
import app.calendar2.ActionDispatcher
import app.calendar2.CalendarState
import app.duty.ActionHandler
import ru.telvolin.app.R
import ru.telvolin.design.compose.CalendarComposeView
import views.ViewLookup
import java.util.Calendar

abstract class CalendarFragment : n0_2() {

    lateinit var binding: c_2

    /**
     * Marked final so subclasses can't swap the layout the binding and onViewCreated depend on.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_calendar_compose, container, false)
        // A missing calendar view fails at once, naming the resource, rather than failing later.
        val calendarView = ViewLookup.findChildViewById(R.id.calendarView, view) as CalendarComposeView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.calendarView)
            )
        // The layout root must be a FrameLayout, or this cast throws.
        val root = view as FrameLayout
        binding = c_2(root, calendarView)
        return root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Calendar business state
        val calendarView = binding.b as CalendarComposeView
        // A timestamp of -1L means unset. The initial day falls back to the current time only when
        // arguments exist but lack its key.
        calendarView.setCalendarState(
            CalendarState(
                inactiveDays = CalendarSettings.fromDayCode(arguments?.getInt("calendar_inactive_days") ?: 0),
                variant = if (arguments?.getInt("calendar_period_info") == 1) {
                    // Only a value of 1 picks this style. A missing key or any other value gives
                    // START_AND_END.
                    CalendarStyle.DAYS_COUNT
                } else CalendarStyle.START_AND_END,
                selectionType = if (arguments?.getInt("calendar_selection_variant") == 1) {
                    PeriodOption.PERIOD
                } else PeriodOption.DATE,
                minYear = arguments?.getInt("calendar_min_year", 1900) ?: 1900,
                maxYear = arguments?.getInt("calendar_max_year", 2100) ?: 2100,
                selectedStartAt = arguments?.getLong("calendar_from", -1L) ?: -1L,
                selectedEndAt = arguments?.getLong("calendar_to", -1L) ?: -1L,
                initialAt = arguments?.getLong("calendar_initial", Calendar.getInstance().timeInMillis) ?: -1L,
                minimalAt = arguments?.getLong("calendar_min_day", -1L) ?: -1L,
                maximalAt = arguments?.getLong("calendar_max_day", -1L) ?: -1L,
                availableDays = arguments?.getLongArray("calendar_available_days")?.toList().orEmpty()
            )
        )
        // The handlers hold this fragment, so they reach it after setup.
        calendarView.setResetClickListener(ActionDispatcher(this, 13))
        calendarView.setSelectionListener(ActionHandler(this, 18))
    }
}
