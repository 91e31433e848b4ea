/*
 * Wraps functions of one argument that share two indexes and a captured value. Variant 0 passes
 * them with a KeylineListScope to StrategyKt.a. Variant 1 passes them with a ParagraphInfo to
 * MultiParagraph.a. Other variants move an entry within one list of a map of lists. Each branch
 * returns what its call builds.
 */
package androidx.compose.material3.carousel

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import viewmodels.employees.UserFavoritesViewModel
import viewmodels.forms.FormSearchableViewModel

class p_2(
    @JvmField val firstIndex: Int,
    @JvmField val secondIndex: Int,
    @JvmField val variant: Int,
    @JvmField val captured: Any?
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                return StrategyKt.a(
                    captured as KeylineList,
                    firstIndex,
                    secondIndex,
                    p1 as KeylineListScope
                )
            }

            1 -> {
                return MultiParagraph.a(
                    captured as Path,
                    firstIndex,
                    secondIndex,
                    p1 as ParagraphInfo
                )
            }
            else -> {
                // Moves the item at secondIndex to firstIndex (clamped) in the current group's list.
                val preMap: FormSearchableViewModel = captured as UserFavoritesViewModel
                val postMap = p1 as Map<Any?, List<Any?>?>

                // The incoming map is copied and not changed. The result is a new map whose list
                // for the current group is a fresh list.
                val updatedMap = postMap.toMutableMap()

                // A missing or null list for the group is treated as empty.
                val preList = updatedMap[preMap.currentGroupKey()]
                val postList = (preList ?: emptyList()).toMutableList()

                val group = preMap.currentGroupKey()
                // Only the target index is clamped into 0..size-1. For 3 items, 7 becomes 2 and -4
                // becomes 0. For an empty list the upper bound is -1, which the lower clamp lifts
                // to 0.
                val n = firstIndex.coerceAtMost(postList.size - 1).coerceAtLeast(0)
                val index = secondIndex
                postList.add(n, postList.removeAt(index))
                updatedMap[group] = postList
                return updatedMap
            }
        }
    }
}
