/*
 * Draws one 36dp rounded day cell. If the day is the start or end of a range, the cell is filled
 * with a selection colour. The day's text is centred in the cell and runs onClick when tapped,
 * with no ripple. The text keeps the same size whatever the system font scale is.
 */
package calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.LocalAppColors
import modifiers.rounded
import app.ui.text.TextStyleDefaults
import app.theme3.LocalTypography

@Composable
fun ClickHandler(isStart:Boolean,isEnd:Boolean,isToday:Boolean,onClick:() -> Unit,text:String,textColor:Color) {
    val highlighted = isStart || isEnd
    val cellModifier = Modifier.width(36.dp).height(36.dp).rounded(12)
    // The today colour applies only when the day is also a range end; a today cell that is neither
    // start nor end stays transparent.
    val background:Color = when {
        !highlighted -> Color.Transparent
        isToday -> LocalAppColors.current.selectionPrimary
        else -> LocalAppColors.current.selectionSecondary
    }
    Box(cellModifier.background(background),Alignment.TopStart) {
        val p2:TextStyle = LocalTypography.current.p2.regular
        val p2Style = TextStyleDefaults.noFlag
        val density = LocalDensity.current
        // Sizes given in sp are applied as the same number of dp, so the text ignores the system font scale
        var fontSize = p2.fontSize
        if (fontSize.isSp) {
            // Example: 14sp becomes 14dp, then sp at the current density; at font scale 1.3 that
            // gives about 10.77sp, which draws at 14dp. toInt drops fractions, so 14.5sp ends up
            // as 14dp.
            fontSize = with(density) { fontSize.value.toInt().dp.toSp() }
        }
        var lineHeight = p2.lineHeight
        if (lineHeight.isSp) {
            // Line height gets the same conversion, so the spacing between lines also ignores font
            // scale.
            lineHeight = with(density) { lineHeight.value.toInt().dp.toSp() }
        }
        val mergedStyle = p2.copy(fontSize = fontSize, lineHeight = lineHeight)
        val textModifier = Modifier.align(Alignment.Center)
        val interactionSource = remember { MutableInteractionSource() }
        // Only the text takes clicks, not the whole 36dp box, and indication = null turns off the
        // press ripple.
        val clickableModifier = textModifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
        Text(text,clickableModifier,textColor,textAlign = TextAlign.Center,style = mergedStyle)
    }
}
