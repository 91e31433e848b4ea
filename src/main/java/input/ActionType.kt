package input

import ru.telvolin.app.R

/** The action button at the end of an Input: its icon and spoken description. NONE (the attribute's default, 2) hides it. */
enum class ActionType(val iconRes: Int, val descriptionRes: Int) {
    SEARCH(R.drawable.ic_mts_input_action_search, R.string.input_action_search),
    CALENDAR(R.drawable.ic_mts_input_action_calendar, R.string.input_action_calendar),
    NONE(0, 0),
}
