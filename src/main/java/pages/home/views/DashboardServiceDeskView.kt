/*
 * Draws a rounded, clickable dashboard tile that takes a weighted share of its parent Row, with
 * CardHeader text at the top and an icon pinned to the bottom-end corner. Its fill colour follows
 * the system dark-theme setting and comes from one of two fixed colours declared at file level.
 */
package pages.home.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import controls.minHeight
import controls.screen.Dimens
import pages.print.CardHeader

@Composable
fun RowScope.DashboardServiceDeskView(
    title: String,
    badgeCount: Int? = null,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    // Read on every recomposition, so the tile switches colour when the system theme changes.
    val bgColor = if(isSystemInDarkTheme()) darkColor else lightColor
    // clip comes before clickable so the press ripple stays inside the 24dp corners, and
    // background comes before padding so the colour fills the whole tile while only the content is
    // inset. With a width:height ratio of 1.35, a tile 162dp wide is laid out 120dp tall.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .clickable(onClick = onClick)
            .weight(1f)
            .minHeight(120.dp)
            .aspectRatio(1.35f, true)
            .background(bgColor)
            .padding(top = Dimens.cardPaddingTop),
        contentAlignment = Alignment.TopStart
    ) {
        CardHeader(title, badgeCount)
        // The image is decorative, with no content description, and only top padding is applied,
        // so it sits flush against the bottom and end edges.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(90.dp)
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.Fit
        )
    }
}

private val lightColor = Color(0xFFF6EBFF)
private val darkColor = Color(0xFF2C3135)
