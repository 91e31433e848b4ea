package pages.observability

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme.ThemeColors
import controls.mts.MTSButton
import controls.screen.Dimens

/** The theme's colours where the observability screens draw. */
internal val localColors: ThemeColors
    @Composable get() = CompositionLocals.current

/** A wide button in the accent colour: the product's details. */
@Composable
fun FlatColoredWideButton(text: String, action: () -> Unit) {
    MTSButton(text = text, onClick = action, modifier = Modifier.fillMaxWidth().padding(Dimens.padding))
}

/** Placeholder lines of the given heights (a heading, a line, text lines), one under another. */
@Composable
fun Shimmer(node: Dp, center: Dp, paragraph: Dp, footer: Dp = 0.dp) {
    Column(Modifier.fillMaxWidth().padding(Dimens.padding)) {
        listOf(node, center, paragraph, footer).filter { it > 0.dp }.forEach {
            Box(
                Modifier.padding(vertical = Dimens.spacingSmall).fillMaxWidth().height(it)
                    .clip(RoundedCornerShape(Dimens.cornerRadiusSmall)).background(localColors.getColor22())
            )
        }
    }
}
