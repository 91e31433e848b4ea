/*
 * Packs three one-argument lambda bodies into one Function1, with a picking the body and fields b
 * to e holding its captured values. The first constructor fixes a at 2 and builds a layout
 * callback that records, once, whether text overflows a line limit. The second constructor takes a
 * as a parameter and captures a modifier node, a placeable and a measure scope for the two
 * placement bodies.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextLayoutResult

/**
 * Merged lambda: [a] selects which body runs with the captured values.
 */
class p_2 : Function1<Any?, Any?> {
    @JvmField val a: Int
    /**
     * Holds maxLines for body 2, and for bodies 0 and 1 the dimension passed to the node helper.
     */
    @JvmField val c: Int
    @JvmField val b: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?

    constructor(maxLines: Int, onMeasured: Function0<Any?>, measured: MutableState<*>, hasOverflow: MutableState<*>) {
        a = 2
        this.c = maxLines
        this.b = onMeasured
        this.d = measured
        this.e = hasOverflow
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                val node = this.b as TextFieldCoreModifierNode
                val placeable = this.d as Placeable
                val scope = this.e as MeasureScope
                val placementScope = p1 as Placeable.PlacementScope
                TextFieldCoreModifierNode.b(node, c, placeable, scope, placementScope)
            }
            1 -> {
                val node = this.b as TextFieldCoreModifierNode
                val placeable = this.d as Placeable
                val scope = this.e as MeasureScope
                val placementScope = p1 as Placeable.PlacementScope
                TextFieldCoreModifierNode.c(node, c, placeable, scope, placementScope)
            }
            else -> {
                val onMeasured = this.b as Function0<Any?>
                val measured = this.d as MutableState<Boolean>
                val hasOverflow = this.e as MutableState<Boolean>
                val result = p1 as TextLayoutResult
                // The first layout decides whether the text overflows the line limit.
                if (!measured.value) {
                    // For example, with c = 3 and a 4-line layout this is true even when
                    // hasVisualOverflow is false; 3 lines with no visual overflow give false.
                    hasOverflow.value = result.hasVisualOverflow || result.lineCount > c
                    measured.value = true
                    // Both flags are set before onMeasured runs, so the callback reads the new
                    // hasOverflow; later calls do nothing while measured stays true.
                    onMeasured.invoke()
                }
                Unit
            }
        }
    }

    constructor(node: TextFieldCoreModifierNode, dimension: Int, placeable: Placeable, scope: MeasureScope, kind: Int) {
        a = kind
        b = node
        c = dimension
        d = placeable
        e = scope
    }
}
