/*
 * Draws the right-pointing calendar arrow, tinted with the theme's icon colour, and is called like
 * a function.
 */
package calendar

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.compose.locals.LocalAppColors
import ru.telvolin.app.R

object NextArrowIcon {
    @Composable
    operator fun invoke() {
        // The tint repaints the drawable in iconColor, so it follows the current theme.
        Image(painterResource(R.drawable.ic_mts_calendar_arrow_right),"",colorFilter = ColorFilter.tint(LocalAppColors.current.iconColor))
    }
}
