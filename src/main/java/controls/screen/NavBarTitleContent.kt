/*
 * Holds a title, its color and an optional subtitle, and draws them as centered single-line texts
 * in a column. Text that doesn't fit ends with an ellipsis.
 */
package controls.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography

class NavBarTitleContent(
    val titleColor: Color,
    val title: String,
    val subtitle: String?
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            text = title,
            color = titleColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.p3.style
        )
        // Without a subtitle only the title line is drawn. The subtitle uses the smaller p4 style
        // and takes its color from the composition local rather than from titleColor.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = CompositionLocals.localValue.current.getColor3(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.p4.style
            )
        }
    }
}
