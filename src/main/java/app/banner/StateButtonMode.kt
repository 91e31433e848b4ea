package app.banner

import ru.telvolin.app.R

/** The state an Input shows: its icon and the colour of its labels. NONE (the attribute's default, 2) shows none. */
enum class StateButtonMode(val iconRes: Int, val colorRes: Int) {
    ERROR(R.drawable.ic_mts_input_state_error, R.color.color_mts_input_state_error),
    SUCCESS(R.drawable.ic_mts_input_state_success, R.color.color_mts_input_state_success),
    NONE(0, R.color.color_mts_input_label),
}
