package controls.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography

/** A screen's large title under the top bar. */
@Composable
fun NavBarTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = CompositionLocals.localValue.current.primaryText,
        style = LocalTypography.current.h2.bold,
    )
}
