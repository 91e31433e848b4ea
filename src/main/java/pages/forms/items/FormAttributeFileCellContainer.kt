/*
 * Wraps caller content in a column that is padded above and below, clipped to rounded corners,
 * filled with a colour, and centres its children both ways.
 */
package pages.forms.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals

@Composable
fun FormAttributeFileCellContainer(
    modifier: Modifier = Modifier,
    color: Color = CompositionLocals.current.getColor22(),
    padding: Dp = 12.dp,
    cornerRadius: Dp = 20.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    // Order matters here: padding comes before clip and background, so the 12 dp default stays
    // outside the coloured rounded shape as a gap above and below it, not as inner space;
    // wrapContentWidth lets the column be only as wide as its content.
    Column(
        modifier = modifier
            .wrapContentWidth()
            .padding(
                vertical = padding
            )
            .clip(
                shape = RoundedCornerShape(cornerRadius)
            )
            .background(
                color = color
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Content runs in the ColumnScope, so callers can use column-only modifiers on their
        // children.
        content()
    }
}
