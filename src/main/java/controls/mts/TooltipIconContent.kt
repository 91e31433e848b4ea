@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST")

package controls.mts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.compose.ext.clickableNoRipple
import app.compose.locals.CompositionLocals
import components.ScopeActionLambda
import controls.screen.Dimens
import kotlinx.coroutines.CoroutineScope
import popup.TooltipState
import ru.telvolin.app.R
import unnamed.callComposable

/**
 * The info tooltip's icon (MTSTooltip's anchor), moved out of the merged lambda
 * androidx.compose.foundation.contextmenu.k_2 (its case 5): [tooltip] is the tooltip's state, [row] the row it stands
 * in, [scope] the scope that a tap shows the tooltip in.
 */
class TooltipIconContent(@JvmField val tooltip: Any?, @JvmField val row: Any?, @JvmField val scope: Any?) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val tooltipState = tooltip as TooltipState
        val rowScope = row as RowScope
        val coroutineScope = scope as CoroutineScope
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute(if ((intValue and 3) != 2) true else false, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(715665475, intValue, -1, "controls.mts.MTSTooltip.<anonymous>.<anonymous> (MTSTooltip.kt:46)")
            }
            // The filled or outline icon is chosen from tooltipState.expanded on each
            // composition, so the icon follows the tooltip without extra state.
            val painter: Painter = callComposable(composer, 0) { painterResource(if (tooltipState.expanded.value) R.drawable.ic_info_circle_size_24_style_fill else R.drawable.ic_info_circle_size_24_style_outline) }
            // Reading the palette local inside its own replace group keeps the slot layout
            // stable around the consume call.
            composer.startReplaceGroup(-1307031009)
            val palette = composer.consume(CompositionLocals.localValue)
            composer.endReplaceGroup()
            val iconColor = palette.iconSecondary
            val modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) }.size(Dimens.iconSize)
            // The click action is keyed on both the scope and the tooltip state. If either
            // instance changes, a fresh ScopeActionLambda is created so it never holds a
            // stale one.
            val changed = composer.changed(coroutineScope) or composer.changed(tooltipState)
            var remembered = composer.rememberedValue()
            if (changed || remembered == Composer.Empty) {
                remembered = ScopeActionLambda(coroutineScope, tooltipState, 0)
                composer.updateRememberedValue(remembered)
            }
            callComposable(composer, 48) { Icon(painter, "Tooltip icon", modifier.clickableNoRipple(remembered as () -> Unit, true), iconColor) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
