package chips

import ru.telvolin.app.R

/** The chip's paddings and corner radii (dimension resources), for plain and form chips, with and without an icon. */
enum class ChipSize(
    val padding: Int,
    val paddingWithIcon: Int,
    val paddingForm: Int,
    val paddingFormWithIcon: Int,
    val paddingVertical: Int,
    val paddingVerticalForm: Int,
    val cornerRadius: Int,
    val cornerRadiusForm: Int,
) {
    SMALL(
        R.dimen.mts_chip_small_padding, R.dimen.mts_chip_small_padding_with_icon,
        R.dimen.mts_chip_small_padding_form, R.dimen.mts_chip_small_padding_form_with_icon,
        R.dimen.mts_chip_small_padding_vertical, R.dimen.mts_chip_small_padding_vertical_form,
        R.dimen.mts_chip_small_corner_radius, R.dimen.mts_chip_small_corner_radius_form,
    ),
    MEDIUM(
        R.dimen.mts_chip_medium_padding, R.dimen.mts_chip_medium_padding_with_icon,
        R.dimen.mts_chip_medium_padding_form, R.dimen.mts_chip_medium_padding_form_with_icon,
        R.dimen.mts_chip_medium_padding_vertical, R.dimen.mts_chip_medium_padding_vertical_form,
        R.dimen.mts_chip_medium_corner_radius, R.dimen.mts_chip_medium_corner_radius_form,
    ),
}
