/*
 * Draws the content of one menu row from a MenuItemModel. When type is 0, it shows the item's text
 * as a section title in the secondary colour. Any other type shows the item's icon, tinted with
 * the palette's color37. Calling the instance as a composable picks the branch.
 */
package controls.mts

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import pages.forms.MenuItemModel

class MenuItemContent(private val item: MenuItemModel, private val type: Int) {
    @Composable
    private fun renderSectionTitle() {
        val titleModifier = Modifier.padding(start = 4.dp)
        val titleText = item.text
        val textStyle = LocalTypography.current.p3.medium
        // The secondary text colour of the palette provided in this composition.
        val textColor = CompositionLocals.localValue.current.textSecondary
        Text(text = titleText, modifier = titleModifier, color = textColor, style = textStyle)
    }

    @Composable
    private fun renderIconContent() {
        // The icon sits 42.dp in from the start, well past the 4.dp inset that a section title
        // gets.
        val iconModifier = Modifier.padding(start = 42.dp, end = 4.dp)
        Icon(
            painter = painterResource(id = item.icon),
            contentDescription = "Icon",
            modifier = iconModifier,
            tint = CompositionLocals.localValue.current.color37
        )
    }

    @Composable
    operator fun invoke() = when (type) {
        0 -> renderSectionTitle()
        else -> renderIconContent()
    }
}
