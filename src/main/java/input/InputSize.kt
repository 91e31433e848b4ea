package input

import ru.telvolin.app.R

/** The height of an Input's field. */
enum class InputSize(val heightRes: Int) {
    LARGE(R.dimen.mts_input_height_large),
    MEDIUM(R.dimen.mts_input_height_medium),
    SMALL(R.dimen.mts_input_height_small),
}
