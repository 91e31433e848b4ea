package app.banner

import ru.telvolin.app.R

/**
 * What an Input takes, in the order of its textType attribute: the keyboard and formatter follow the ordinal.
 * [iconRes] is the edit button's icon while enabled; [cursorStart] is where the cursor goes on focus with no
 * saved position (after the "+7" of a phone number).
 */
enum class InputMode(val iconRes: Int, val cursorStart: Int) {
    TEXT(R.drawable.ic_mts_input_clear, 0),
    PASSWORD(R.drawable.ic_mts_input_password_show, 0),
    NUMBER(R.drawable.ic_mts_input_clear, 0),
    MONEY(R.drawable.ic_mts_input_clear, 0),
    PHONE_NUMBER(R.drawable.ic_mts_input_clear, 2),
    DATE(R.drawable.ic_mts_input_clear, 0),
    TIME(R.drawable.ic_mts_input_clear, 0);

    companion object {
        /** The mode at [index]; an index outside the entries gives TEXT. */
        fun fromIndex(index: Int): InputMode = entries.getOrElse(index) { TEXT }
    }
}
