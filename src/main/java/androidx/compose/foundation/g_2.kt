/*
 * Turns a case number and two captured values into a no-argument factory. Invoke casts the pair
 * for the chosen case and returns the helper's result, and every index except 0 and 1 goes to
 * FocusableNode.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import callbacks.NodeFactory
import kotlin.jvm.internal.h0_2

class g_2(
    val caseIndex: Int,
    val first: Any,
    val second: Any,
) : NodeFactory {

    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> BackgroundNode.a(
                first as BackgroundNode,
                second as ContentDrawScope,
            )

            1 -> MarqueeModifierNode.c(
                first as MarqueeSpacing,
                second as MarqueeModifierNode,
            )

            else -> FocusableNode.b(
                first as h0_2,
                second as FocusableNode,
            )
        }
    }
}
