/*
 * Shows the user's full name, centered, in the primary text colour and the theme's h4 text style.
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
fun UserFullName(
    fullName: String
) {
    // The 80% width is taken first and the padding comes out of it: a 400dp parent gives 320dp,
    // minus 40dp of padding, leaving 280dp for text.
    val modifier = Modifier
        .fillMaxWidth(.8f)
        .padding(horizontal = 20.dp)
    val style = LocalTypography.current.h4.text
    Text(
        fullName, modifier,
        color = localValue.current.primaryText,
        textAlign = TextAlign.Center,
        style = style
    )
}
