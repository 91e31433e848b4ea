/*
 * Filters reorder candidates: an item passes only if its bounds overlap the given rect, its key is
 * in state.keys, and the supplied predicate returns true.
 */
package app.reorderable

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.toSize
import kotlin.jvm.internal.Lambda

internal class ItemFilterLambda(private val state: FlowHolderViewModel, private val rect: Rect, private val predicate: (Any?) -> Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? {
        val offset: IntOffset = (item as ItemRef).offset()
        // The box takes the item's integer offset as its top-left corner and its size as its
        // extent; the && chain short-circuits, so the predicate runs only for overlapping items
        // with known keys.
        return state.overlaps(rect, Rect(Offset(offset.x.toFloat(), offset.y.toFloat()), item.size().toSize())) && state.keys.contains(item.item.key) && predicate.invoke(item) as Boolean
    }
}
