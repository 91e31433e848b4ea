package pages.servicedesk

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Content of a lazy column: a top spacer, the items and a bottom spacer.
 * Mode 0 lays out every item separately, any other mode puts the whole list into a single item.
 */
class ApprovalsListLambda private constructor(
    val mode: Int,
    val topPadding: Dp,
    val items: List<Any?>,
    val onItemClick: (Any?) -> Unit,
    val onItemAction: (Any?) -> Unit,
    val bottomPadding: Dp
) : (LazyListScope) -> Unit {

    /**
     * Both public constructors differ only in whether topPadding or items comes first. Putting
     * topPadding first selects mode 1, which puts the whole list into one item.
     */
    constructor(
        topPadding: Dp,
        items: List<Any?>,
        onItemClick: (Any?) -> Unit,
        onItemAction: (Any?) -> Unit,
        bottomPadding: Dp
    ) : this(1, topPadding, items, onItemClick, onItemAction, bottomPadding)

    /**
     * Putting items first selects mode 0, with one lazy item per element.
     */
    constructor(
        items: List<Any?>,
        topPadding: Dp,
        onItemClick: (Any?) -> Unit,
        onItemAction: (Any?) -> Unit,
        bottomPadding: Dp
    ) : this(0, topPadding, items, onItemClick, onItemAction, bottomPadding)

    override fun invoke(p0: LazyListScope) {
        when (mode) {
            0 -> {
                // The spacers are list items, so the padding scrolls with the content.
                p0.item {
                    Spacer(Modifier.height(topPadding))
                }
                // Keyed by position (the default): lazy keys must be unique, and two equal items
                // would share a hash. Null entries are skipped, as in the single-item mode.
                p0.items(items.filterNotNull()) { item ->
                    ServiceListItems(listOf(item), onItemClick, { onItemAction(items.indexOf(item)) }, 1)(Unit)
                }
                p0.item {
                    Spacer(Modifier.height(bottomPadding))
                }
            }
            else -> {
                p0.item {
                    Spacer(Modifier.height(topPadding))
                }
                p0.item {
                    // The whole list is composed as one item, so it is not laid out lazily per
                    // element.
                    ServiceListItems(items.filterNotNull(), onItemClick, onItemAction, 0)(Unit)
                }
                p0.item {
                    Spacer(Modifier.height(bottomPadding))
                }
            }
        }
    }
}
