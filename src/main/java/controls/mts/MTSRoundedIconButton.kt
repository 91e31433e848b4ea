/*
 * Shows a clickable rounded tile with a tinted icon at its center and, 8 dp below it, a fixed
 * two-line centered caption in the theme's color2.
 */
package controls.mts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalMTSColors
import app.theme3.LocalTypography

@Composable
@JvmName("MTSRoundedIconButton")
fun MTSRoundedIconButton(
    iconRes: Int,
    tint: Color,
    background: Color,
    size: Dp,
    cornerRadius: Dp,
    onClick: (() -> Unit)?
) {
    Column(
        Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Clip comes before background and clickable, so the fill and the click ripple both follow
        // the rounded corners. When onClick is null the tile is disabled, and the empty lambda is
        // never called.
        Box(
            Modifier
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(cornerRadius))
                .size(size)
                .background(background)
                .clickable(enabled = onClick != null, onClick = onClick ?: {}),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painterResource(iconRes),
                null,
                Modifier.align(Alignment.Center),
                tint
            )
        }
        // Typography and colors come from composition locals, so the caption follows whichever
        // theme wraps the call.
        val typography = LocalTypography.current
        val colors = LocalMTSColors.current
        // No parameter sets the caption text, so every use of this button shows the same label.
        Text(
            "Добавить\nколлегу",
            Modifier.align(Alignment.CenterHorizontally),
            colors.color2,
            textAlign = TextAlign.Center,
            style = typography.caption.regular
        )
    }
}
