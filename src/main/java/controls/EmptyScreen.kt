package controls

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.mts.MTSEmptyScreen

/**
 * An empty state with a title, an optional description under it and an optional picture above.
 */
@Composable
fun EmptyScreen(
    title: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    @DrawableRes iconRes: Int? = null,
    topPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp,
) {
    MTSEmptyScreen(
        text = title,
        modifier = modifier,
        badge = iconRes,
        topSpacing = topPadding,
        bottomSpacing = bottomPadding,
        customContent = {
            description?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(0.9f).padding(top = 8.dp),
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}
