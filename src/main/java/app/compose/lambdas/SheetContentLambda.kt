/*
 * Serves as one Function1 that, depending on caseIndex, fills a lazy list, supplies item keys or
 * elements, draws a track line, or sets graphics-layer properties, all from the current value of
 * valueState. The state is read inside invoke rather than captured once, so each call sees the
 * latest value. Each case's cast requires the state to hold the type that case expects.
 */
package app.compose.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.compose.effects.StateEffectResult
import app.tasks.IndexedLambda
import cards.CardItem
import controls.track.TrackDimens
import lists.ListEntry
import nodes.NodeItem
import records.RecordEntry
import records.RecordItem

class SheetContentLambda(
    val valueState: State<*>,
    private val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? = when (caseIndex) {
        0 -> {
            val scope = o as LazyListScope
            val value = valueState.value as List<*>?
            if (value != null) {
                // A null list adds no items. Otherwise each row is keyed by IndexedLambda and
                // drawn by ListItemContentLambda case 0, so the list must hold DutyRow elements.
                scope.items(
                    count = value.size,
                    key = IndexedLambda(value, 1),
                    itemContent = composableLambdaInstance(-579652972, true, ListItemContentLambda(value, 0))
                )
            }
            Unit
        }
        1 -> StateEffectResult(valueState, 2)
        2 -> (valueState.value as List<*>)[o as Int]
        3 -> ((valueState.value as List<*>)[o as Int] as ListEntry).key
        4 -> {
            val scope = o as DrawScope
            val trackColor = valueState.value as Color
            val trackWidth = with(scope) { TrackDimens.trackWidth.toPx() }
            val strokeWidth = with(scope) { TrackDimens.strokeWidth.toPx() }
            // With a 4 px stroke, the line runs from 2 px to trackWidth minus 2 px, and the round
            // caps add 2 px at each end, so the stroke spans exactly 0 to trackWidth.
            val halfStroke = strokeWidth / 2
            // Horizontal line through the vertical center, inset by half the stroke at both ends
            scope.drawLine(
                color = trackColor,
                start = Offset(halfStroke, scope.center.y),
                end = Offset(trackWidth - halfStroke, scope.center.y),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
            Unit
        }
        5 -> ((valueState.value as List<*>)[o as Int] as RecordItem).id
        6 -> (valueState.value as List<*>)[o as Int]
        7 -> ((valueState.value as List<*>)[o as Int] as CardItem).id
        8 -> (valueState.value as List<*>)[o as Int]
        // Unlike the other key cases, a null list or null element yields key 0 instead of failing,
        // though an index past the end still throws.
        9 -> {
            val index = o as Int
            ((valueState.value as List<*>?)?.get(index) as NodeItem?)?.key ?: 0
        }
        10 -> ((valueState.value as List<*>)[o as Int] as RecordEntry).id
        11 -> {
            val scope = o as GraphicsLayerScope
            // Positive values move the layer up; for example, 10 gives translationY -10.
            scope.translationY = -(valueState.value as Number).toFloat()
            Unit
        }
        12 -> {
            val scope = o as GraphicsLayerScope
            // One value sets both axes, keeping the aspect ratio.
            scope.scaleX = (valueState.value as Number).toFloat()
            scope.scaleY = (valueState.value as Number).toFloat()
            Unit
        }
        else -> ((valueState.value as List<*>)[o as Int] as RecordEntry).id
    }
}
