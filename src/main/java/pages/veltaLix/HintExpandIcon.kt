/*
 * Shows a chevron icon that points up while expanded and down while collapsed, sized by
 * Dimens.iconSize and tinted with the given colour.
 */
package pages.veltaLix

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import controls.screen.Dimens
import ru.telvolin.app.R

class HintExpandIcon(
    private val tint: Color,
    private val expanded: Boolean
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // The drawable is picked from expanded on each recomposition, so the caller flips the
        // arrow by passing a new flag.
        Icon(
            painter = painterResource(
                id = if (expanded) R.drawable.ic_chevron_up_size_24_style_outline else R.drawable.ic_chevron_down_size_24_style_outline
            ),
            contentDescription = "Hint expand icon",
            modifier = Modifier.size(Dimens.iconSize),
            tint = tint
        )
    }
}
