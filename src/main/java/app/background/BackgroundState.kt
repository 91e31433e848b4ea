package app.background

import androidx.annotation.ColorRes
import ru.telvolin.app.R

/**
 * The surface a banner stands on, with its colour: white, or grey (where the banner's text and icons are inverted).
 */
enum class BackgroundState(@ColorRes val colorRes: Int) {
    WHITE(R.color.background_primary),
    GREY(R.color.greyscale_600),
}
