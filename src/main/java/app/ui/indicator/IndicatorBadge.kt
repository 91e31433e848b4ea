package app.ui.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A small round marker over an icon (an applied filter, an unread item): [indicatorColor] inside a [badgeColor] ring. */
@Composable
fun IndicatorBadge(modifier: Modifier = Modifier, badgeColor: Color, indicatorColor: Color) {
    Box(
        modifier = modifier
            .size(10.dp)
            .background(badgeColor, CircleShape)
            .padding(2.dp)
            .background(indicatorColor, CircleShape)
    )
}
