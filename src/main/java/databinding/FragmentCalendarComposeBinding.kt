package databinding

import android.widget.FrameLayout
import ru.telvolin.design.compose.CalendarComposeView

/** The views of fragment_calendar_compose, by their ids. */
class FragmentCalendarComposeBinding(
    val root: FrameLayout,
    val calendarView: CalendarComposeView,
)
