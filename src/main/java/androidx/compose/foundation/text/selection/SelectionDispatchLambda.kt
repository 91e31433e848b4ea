/*
 * Routes a single argument, together with the captured target, to one of five static helpers
 * chosen by kind. Kind 4 or any higher value reaches the text field selection manager branch. The
 * target and the argument are cast only at call time.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

class SelectionDispatchLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 1 accepts a null selection. Every other kind needs a non-null argument of its expected
     * type, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> `SimpleLayoutKt$SimpleLayout$1$1`.a(target as ArrayList<*>, p1 as Placeable.PlacementScope)
        1 -> SelectionContainerKt.f(target as MutableState<*>, p1 as Selection?)
        2 -> SelectionGesturesKt.a(target as MouseSelectionObserver, p1 as PointerInputChange)
        3 -> SelectionLayoutKt.a(target as Ref.BooleanRef, p1 as SelectableInfo)
        else -> TextFieldSelectionManager.b(target as TextFieldSelectionManager, p1 as LayoutCoordinates)
    }
}
