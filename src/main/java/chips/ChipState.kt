package chips

import ru.telvolin.app.R

/**
 * The states of a chip (app.banner.ChipView): its fill, text colour, right icon and outline. ChipView matches some
 * on ordinals (getUncheckedState: 7 and 8 -> UNCHECKED, 3 -> DISABLED), so the order stays.
 */
enum class ChipState(val backgroundColor: Int, val textColor: Int, val iconRes: Int?, val stroke: Boolean) {
    INACTIVE(R.color.control_secondary_active, R.color.chip_text_primary, null, false),
    ACTIVE(R.color.control_primary_active, R.color.chip_text_inverted, null, false),
    DISABLED(R.color.control_secondary_active, R.color.chip_text_primary, null, false),
    DISABLED_SELECTED(R.color.control_primary_active, R.color.chip_text_inverted, null, false),
    LOADING(R.color.control_secondary_active, R.color.chip_text_primary, R.drawable.ic_mts_chip_loader, false),
    LOADING_SELECTED(R.color.control_primary_active, R.color.chip_text_inverted, R.drawable.ic_mts_chip_loader, false),
    SELECTED(R.color.control_primary_active, R.color.chip_text_inverted, null, false),
    CHECKED(R.color.control_primary_active, R.color.chip_text_inverted, R.drawable.ic_mts_chip_close, false),
    UNCHECKED(R.color.control_tertiary_active, R.color.chip_text_primary, R.drawable.ic_mts_chip_arrow_down, true),
}
