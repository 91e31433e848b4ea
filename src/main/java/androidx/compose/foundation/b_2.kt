/*
 * Adapts seven different two-value helper calls to one single-argument callback. The class holds
 * two captured values and a case number. Each invoke casts the stored values and the incoming
 * argument to the types that case expects, then returns whatever the chosen helper returns. The
 * case number is fixed at construction, so one instance always routes to the same helper. An
 * argument of the wrong type fails with ClassCastException at the cast, before the helper runs.
 */
package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.indirect.IndirectPointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChange
import callbacks.ValueCallback2
import kotlin.jvm.internal.d0_2

class b_2(
    val caseIndex: Int,
    val first: Any,
    val second: Any,
) : ValueCallback2 {

    override fun invoke(p1: Any): Any {
        // Any caseIndex outside 0 to 5, negatives included, falls through to the FocusableNode
        // branch.
        return when (caseIndex) {
            0 -> AndroidExternalSurface_androidKt.b(
                first as ValueCallback2,
                second as AndroidExternalSurfaceState,
                p1 as Context,
            )

            // Case 1 and the fallback branch both take a Throwable as the incoming argument.
            1 -> AbstractClickableNode.c(
                first as MutableInteractionSource,
                second as PressInteraction.Cancel,
                p1 as Throwable,
            )

            2 -> BorderModifierNode.a(
                first as Path,
                second as Brush,
                p1 as ContentDrawScope,
            )

            3 -> BorderModifierNode.e(
                first as Outline.Generic,
                second as Brush,
                p1 as ContentDrawScope,
            )

            4 -> ClickableKt.a(
                first as IndirectPointerInputChange,
                second as d0_2,
                p1 as GestureConnection,
            )

            5 -> ClickableKt.f(
                first as PointerInputChange,
                second as d0_2,
                p1 as GestureConnection,
            )

            else -> FocusableNode.a(
                first as MutableInteractionSource,
                second as Interaction,
                p1 as Throwable,
            )
        }
    }
}
