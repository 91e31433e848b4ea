package app.ui.shimmer

import androidx.compose.ui.graphics.Color

/** The greys that placeholders are drawn in: 24% and 12% of a mid grey. */
object ShimmerColors {
    val Grey24 = Color(0x3D8D969F)
    val Grey12 = Color(0x1F8D969F)
}
