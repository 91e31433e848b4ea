/*
 * Packs four no-argument lambda bodies into one Function0. The value a picks the body, and b and c
 * are cast to the two values that body forwards to a static helper of the text field code, whose
 * result is returned.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import kotlin.jvm.internal.f0_2

/**
 * Merged lambda: [a] selects which body runs with the captured values [b] and [c].
 */
class q_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        // Bodies 2 and 3 both take a TransformedTextFieldState in b and differ in whether c is an
        // output or a codepoint transformation; any a above 2 reaches the codepoint one.
        return when (a) {
            0 -> `TextFieldCoreModifierNode$startCursorJob$1`.a(
                b as TextFieldCoreModifierNode,
                c as f0_2,
            )
            1 -> `TextFieldDecoratorModifierNode$pointerInputNode$1$1`.a(
                b as TextFieldSelectionState,
                c as TextFieldDecoratorModifierNode,
            )
            2 -> TransformedTextFieldState.b(
                b as TransformedTextFieldState,
                c as OutputTransformation,
            )
            else -> TransformedTextFieldState.a(
                b as TransformedTextFieldState,
                c as CodepointTransformation,
            )
        }
    }
}
