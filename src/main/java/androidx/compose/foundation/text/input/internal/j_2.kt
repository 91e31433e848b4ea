/*
 * Packs three one-argument lambda bodies into one Function1: a picks the body, b and c become its
 * captured parameters, and p1 is forwarded last.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.f0_2
import qm.k_2

/**
 * Merged lambda: [a] selects which body runs with the captured values [b] and [c].
 */
class j_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Bodies 0 and 1 take the same argument types and differ only in the handwriting gesture
        // helper they call; any other a reaches the semantics branch.
        return when (a) {
            0 -> HandwritingGestureApi34.a(b as f0_2, c as f0_2, p1 as k_2)
            1 -> HandwritingGestureApi34.b(b as f0_2, c as f0_2, p1 as k_2)
            else -> CoreTextFieldSemanticsModifierNode.b(
                b as CoreTextFieldSemanticsModifierNode,
                c as SemanticsPropertyReceiver,
                p1 as AnnotatedString,
            )
        }
    }
}
