package tooltip

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography

/**
 * The live scrub tooltip's text (controls.mts.MTSLiveScrubTooltip's bubble): in the style that the tooltip measures it
 * with (p4.textStyle), so it fills the measured box, and in the theme's colour of a tooltip's text (color5), as the
 * info and balloon tooltips draw theirs on the same color24 background.
 */
@Composable
fun String.bubbleText() {
    Text(this, color = CompositionLocals.current.color5, style = LocalTypography.current.p4.textStyle)
}
