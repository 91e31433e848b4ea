package designkit

import ru.telvolin.app.R

/**
 * Sizes of the view-based icon button: the square's side ([height]), the corner radius of a
 * square shape and the loader's side, each a dimension resource. The attribute value is the
 * ordinal.
 */
enum class ButtonSize(val height: Int, val cornerRadius: Int, val loaderSize: Int) {
    SMALL(R.dimen.mts_icon_button_height_small, R.dimen.mts_icon_button_corner_radius_small, R.dimen.mts_icon_button_loader_small),
    MEDIUM(R.dimen.mts_icon_button_height_medium, R.dimen.mts_icon_button_corner_radius_medium, R.dimen.mts_icon_button_loader_medium),
    LARGE(R.dimen.mts_icon_button_height_large, R.dimen.mts_icon_button_corner_radius_large, R.dimen.mts_icon_button_loader_large),
}
