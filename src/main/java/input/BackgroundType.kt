package input

import ru.telvolin.app.R

/** The field's background: plain, with a state (outlined) and behind the optional label. */
enum class BackgroundType(val backgroundRes: Int, val stateBackgroundRes: Int, val optionalLabelBackgroundRes: Int) {
    PRIMARY(R.drawable.bg_mts_input_primary, R.drawable.bg_mts_input_primary_state, R.drawable.bg_mts_input_optional_label_primary),
    SECONDARY(R.drawable.bg_mts_input_secondary, R.drawable.bg_mts_input_secondary_state, R.drawable.bg_mts_input_optional_label_secondary),
}
