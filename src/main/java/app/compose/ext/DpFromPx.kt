package app.compose.ext

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.AppContext

fun Int.dpFromPx(): Dp {
    val context = AppContext.context
    val density = context.resources.displayMetrics.densityDpi.toFloat()
    // Equals densityDpi / 160. At 480 dpi the factor is 3, so 300 px becomes 100 dp.
    val densityFactor = 2 * density / 320
    return (this / densityFactor).dp
}
