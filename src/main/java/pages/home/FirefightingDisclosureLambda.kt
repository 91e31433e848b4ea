/*
 * Renders one row of a firefighting list, with kind selecting the row type and p1 cast to the
 * matching model. It stands wherever a composable taking an item and its index is expected. Kind 0
 * draws an incident tree row indented by Dimens.treeIndent. Every other kind draws an affected
 * product. Both pass onAction on as the click handler.
 */
package pages.home

import androidx.compose.runtime.Composable
import app.firefighting.FirefightingIncidentTreeItemModel
import app.firefighting.FirefightingProductSummaryModel
import controls.screen.Dimens

@Suppress("UNCHECKED_CAST")
class FirefightingDisclosureLambda(
    private val onAction: (Any?) -> Unit,
    private val kind: Int,
) : @Composable (Any?, Int) -> Unit {
    @Composable
    override fun invoke(p1: Any?, p2: Int) {
        when (kind) {
            0 -> {
                // A mismatch between kind and the item's type makes this cast throw
                // ClassCastException.
                val item = p1 as FirefightingIncidentTreeItemModel
                val index = p2
                // a divider separates items that do not continue the previous one
                if (!item.hasPrevious && index > 0) {
                    // The first row (index 0) never gets a divider, even when it has no previous
                    // item.
                    detailsDivider(horizontalPadding = Dimens.treeIndent)
                }
                incidentRow(
                    item.incident, onAction,
                    horizontalPadding = Dimens.treeIndent,
                    treeModel = item,
                    treeMarkerWidth = Dimens.treeIndent,
                )
            }
            else -> {
                affectedProductItem(product = p1 as FirefightingProductSummaryModel, onClick = onAction)
            }
        }
    }
}
