package calendar

import ru.telvolin.design.compose.CalendarComposeView

/**
 * Kind 0 replaces the edited date of the view's calendar state,
 * any other kind stores the flag on the view.
 */
internal class CalendarViewCallback(
    private val view: CalendarComposeView,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * A kind 0 callback throws ClassCastException for anything but a Long, and any other kind does
     * the same for anything but a Boolean.
     */
    override fun invoke(value: Any): Unit = when (kind) {
        0 -> {
            val offsetMillis = value as Long
            with(view) {
                val currentState = calendarState.value
                calendarState.value = currentState.copy(editedDate = offsetMillis)
            }
        }

        else -> {
            val requested = value as Boolean
            with(view) {
                disallowParentIntercept = requested
            }
        }
    }
}
