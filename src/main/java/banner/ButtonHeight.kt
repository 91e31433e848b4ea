package banner

import ru.telvolin.app.R

/**
 * Heights of the view-based Button, each with its measures as dimension resources (the minimum
 * height is [heightRes] plus [verticalPaddingRes] on both sides) and its label's text appearance.
 * The attribute value is the ordinal.
 */
enum class ButtonHeight(
    val heightRes: Int,
    val verticalPaddingRes: Int,
    val horizontalPaddingRes: Int,
    val cornerRadiusRes: Int,
    val loaderSizeRes: Int,
    val iconSizeRes: Int,
    val drawablePaddingRes: Int,
    val textAppearanceRes: Int,
) {
    SMALL(
        R.dimen.mts_button_height_small, R.dimen.mts_button_vertical_padding_small, R.dimen.mts_button_horizontal_padding_small,
        R.dimen.mts_button_corner_radius_small, R.dimen.mts_button_loader_small, R.dimen.mts_button_icon_small,
        R.dimen.mts_button_drawable_padding_small, R.style.TextAppearance_MTS_Button_Small,
    ),
    MEDIUM(
        R.dimen.mts_button_height_medium, R.dimen.mts_button_vertical_padding_medium, R.dimen.mts_button_horizontal_padding_medium,
        R.dimen.mts_button_corner_radius_medium, R.dimen.mts_button_loader_medium, R.dimen.mts_button_icon_medium,
        R.dimen.mts_button_drawable_padding_medium, R.style.TextAppearance_MTS_Button_Medium,
    ),
    LARGE(
        R.dimen.mts_button_height_large, R.dimen.mts_button_vertical_padding_large, R.dimen.mts_button_horizontal_padding_large,
        R.dimen.mts_button_corner_radius_large, R.dimen.mts_button_loader_large, R.dimen.mts_button_icon_large,
        R.dimen.mts_button_drawable_padding_large, R.style.TextAppearance_MTS_Button_Large,
    ),
}
