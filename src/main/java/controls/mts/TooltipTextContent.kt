@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package controls.mts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import controls.maxWidth
import unnamed.callComposable

/**
 * The info tooltip's text (MTSTooltip's bubble), moved out of the merged lambda
 * controls.mts.ComposableContentLambda (its variant 0): [text] at most 250 dp wide.
 */
class TooltipTextContent(@JvmField val text: String) : Function2<Any?, Any?, Any?> {

    override fun invoke(arg: Any?, changedArg: Any?): Any? {
        val composer = arg as Composer
        val changed = (changedArg as Number).toInt()
        // The body runs unless the low two bits of changed equal 2. Otherwise skipToGroupEnd keeps
        // the previous output.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // traceEventStart and traceEventEnd must stay paired inside the executed branch.
            if (isTraceInProgress()) {
                traceEventStart(1060581220, changed, -1, "controls.mts.MTSTooltip." +
                    "<anonymous>.<anonymous> (MTSTooltip.kt:38)")
            }
            // Each consume call sits in its own replace group. Every start needs its matching end or
            // the group structure breaks.
            composer.startReplaceGroup(-1007903712)
            val typography = composer.consume(LocalTypography)
            composer.endReplaceGroup()
            val style = typography.p4.regularCompact
            composer.startReplaceGroup(-1307031009)
            val colors = composer.consume(CompositionLocals.LocalValue)
            composer.endReplaceGroup()
            val color = colors.color5
            // Caps the text width at 250 dp.
            val modifier = Modifier.maxWidth(250.dp)
            callComposable(composer, 0) { Text(this.text, modifier, color, style = style) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
