/*
 * Wraps two-argument callbacks used by selection code. The captured owner and a selector decide
 * which target runs. Selector 0 passes the owner, a pointer change and an offset to the
 * down-resolution helper. Every other selector passes layout coordinates and two selectables to
 * SelectionRegistrarImpl.a.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates

import kotlin.jvm.internal.g0_2

class s_2(
    val owner: Any?,
    val selector: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (selector) {
            0 ->
                `SelectionGesturesKt$touchSelectionSubsequentPress$downResolution$1`.a(
                    owner as g0_2,
                    p1 as PointerInputChange,
                    p2 as Offset,
                )
            else ->
                SelectionRegistrarImpl.a(
                    owner as LayoutCoordinates,
                    p1 as Selectable,
                    p2 as Selectable,
                )
        }
}
