/*
 * Wraps one captured value and a case number as a single-argument callback. It casts the captured
 * value and the incoming argument to the types of the selected case and returns that helper's
 * result. Unlike the two-value variant, the case number is the second constructor parameter.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import callbacks.ValueCallback2
import kotlin.jvm.internal.d0_2

class f0_2(
    val first: Any,
    val caseIndex: Int,
) : ValueCallback2 {

    override fun invoke(p1: Any): Any {
        // Indices other than 0 to 5 reach the ScrollState branch, whose argument must be a boxed
        // Float; an Int or Double there throws ClassCastException.
        return when (caseIndex) {
            0 -> MarqueeModifierNode.b(
                first as ContentDrawScope,
                p1 as DrawScope,
            )

            1 -> MarqueeModifierNode.a(
                first as Placeable,
                p1 as Placeable.PlacementScope,
            )

            2 -> BasicTooltipKt.a(
                first as BasicTooltipState,
                p1 as DisposableEffectScope,
            )

            3 -> BorderModifierNode.b(
                first as BorderModifierNode,
                p1 as CacheDrawScope,
            )

            4 -> ClickableKt.b(
                first as d0_2,
                p1 as TraversableNode,
            )

            5 -> GestureNodeKt.a(
                first as ValueCallback2,
                p1 as TraversableNode,
            )

            else -> ScrollState.e(
                first as ScrollState,
                p1 as Float,
            )
        }
    }
}
