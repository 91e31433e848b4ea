/*
 * Shows a read-only label with an optional small title above a body text, both aligned to the
 * start and coloured and styled from the theme locals.
 */
package pages.forms.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography

@Composable
fun FormLabel(
    horizontalPadding: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
    title: String?,
    text: String
) {
    val colors = CompositionLocals.current
    val typography = LocalTypography.current

    // Horizontal and vertical padding go on as two separate padding modifiers, so their order does
    // not change the result.
    Column(
        modifier = Modifier
            .padding(
                horizontal = horizontalPadding
            )
            .padding(
                top = topPadding, bottom = bottomPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title draws nothing and leaves only the body text, but an empty string still
        // draws an empty Text.
        title?.let {
            Text(
                text = it, color = colors.getColor3(), style = typography.p4.mediumCompact
            )
        }

        // The body text is always drawn, even when it is empty.
        Text(
            text = text, color = colors.getColor2(), style = typography.p3.regular
        )
    }
}
