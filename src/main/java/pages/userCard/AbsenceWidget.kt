/*
 * Shows a clickable absence banner with an icon and text on the user card, only when the user has
 * an absence set, and holds the gradient colors that BackgroundDraw paints. When absence is null,
 * nothing is drawn, not even the trailing 8 dp spacer, so no gap is left.
 */
package pages.userCard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.usercard.UserCardModel
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer

/**
 * Gradient stops in order: BackgroundDraw places the first at its lower start point and the last
 * at its upper end point.
 */
val gradientColors = listOf(
    Color(0xFF9BD5FF),
    Color(0xFF9BBFFF),
    Color(0xFF9BA9FF),
    Color(0xFF9B93FF),
    Color(0xFF9A8DFF),
    Color(0xFF7C86FE)
)

@Composable
fun AbsenceWidget(user: UserCardModel, onClick: () -> Unit) {
    user.absence?.let {
        val color = SolidColor(LocalThemeColors.current.getColor22())
        MiddleScreenRoundedColumn(
            Modifier
                .height(96.dp)
                .clickable(onClick = onClick)
        ) {
            // The minimum intrinsic height keeps the row and its colored background only as tall
            // as the icon or the text, not the full 96 dp.
            Row(
                Modifier
                    .height(intrinsicSize = IntrinsicSize.Min)
                    .background(color),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is tinted with the absence's own color, or with getColor32 when the
                // absence has none.
                Icon(
                    it.icon,
                    contentDescription = it.text,
                    Modifier
                        .padding(horizontal = 8.dp)
                        .size(32.dp),
                    tint = (it.iconColor ?: LocalThemeColors.current.getColor32())
                )
                Text(it.text, color = LocalThemeColors.current.getColor32())
            }
        }
        VerticalSpacer(8.dp)
    }
}
