package controls.mts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.theme2.ButtonSize
import app.theme2.ButtonStyle

/**
 * The label of an MTSButton that carries an icon: the icon ([iconSize] is its drawable) at the
 * size's icon measure, then the label in one line. Both take the style's colours while the button
 * is enabled or [isTextEnabled], else the disabled ones.
 */
@Composable
fun ButtonContentWithIcon(
    isTextEnabled: Boolean,
    buttonStyle: ButtonStyle,
    buttonSize: ButtonSize,
    text: String,
    isEnabled: Boolean,
    iconSize: Int,
) {
    val active = isEnabled || isTextEnabled
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        if (iconSize != 0) {
            Icon(
                painter = painterResource(iconSize),
                contentDescription = null,
                modifier = Modifier.padding(end = buttonSize.iconEndPadding).size(buttonSize.iconSize),
                tint = if (active) buttonStyle.iconColor() else LocalAppColors.current.disabledIconColor,
            )
        }
        Text(
            text = text.uppercase(),
            style = buttonSize.textStyle(),
            color = if (active) buttonStyle.textColor() else LocalAppColors.current.disabledTextColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(vertical = buttonSize.textVerticalPadding),
        )
    }
}
