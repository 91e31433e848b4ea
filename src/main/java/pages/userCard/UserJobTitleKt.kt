/*
 * Shows the job title, centered, in the secondary text colour and the p3 style, with 16dp of space
 * above it and 32dp below.
 */
package pages.userCard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals.localValue
import app.theme3.LocalTypography

@Composable
fun UserJobTitle(
    jobTitle: String
) {
    // Both paddings apply inside the 90% width: a 400dp parent gives 360dp, and the horizontal
    // padding leaves 320dp for text.
    val modifier = Modifier
        .fillMaxWidth(.9f)
        .padding(horizontal = 20.dp)
        .padding(
            top = 16.dp,
            bottom = 32.dp
        )
    val style = LocalTypography.current.p3.style
    Text(
        jobTitle,
        modifier,
        color = localValue.current.secondaryText,
        textAlign = TextAlign.Center,
        style = style
    )
}
