package pages.forms.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography

/** A card's title line. */
@Composable
fun FormCardTitle(title: String, style: TextStyle, modifier: Modifier = Modifier) {
    Text(text = title, modifier = modifier, style = style, color = CompositionLocals.current.primaryText)
}

/** A card's title with a text button at its end ([buttonTitle]) that runs [onButtonClick]. */
@Composable
fun FormCardHeader(
    title: String,
    style: TextStyle,
    onButtonClick: () -> Unit,
    buttonTitle: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FormCardTitle(title, style)
        Text(
            text = buttonTitle,
            modifier = Modifier.clickable(onClick = onButtonClick),
            style = LocalTypography.current.p3.medium,
            color = CompositionLocals.current.textLink,
        )
    }
}
