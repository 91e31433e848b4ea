/*
 * Draws one full-width, tappable row with an icon and a line of text, which the help sheet uses
 * for the support's contacts.
 */
package pages.servicedesk

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors
import app.theme3.LocalTypography
import app.compose.ext.clickableNoRipple

@Composable
fun PropertyRow(
    @DrawableRes iconId: Int,
    text: String,
    onClick: () -> Unit
) {
    // The whole row is the tap target, and it is always enabled.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableNoRipple(onClick = { onClick() }, enabled = true),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Every row gets the same content description, "Icon", whatever the icon is.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = "Icon",
            tint = LocalColors.current.textSecondary
        )
        // The row aligns to Alignment.Top, so text that wraps over several lines keeps the icon
        // level with its first line.
        Text(
            text = text,
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.p3.regular
        )
    }
}
