/*
 * Shows the item's badge through MTSBadge when one is set; with no badge the cell draws nothing.
 */
package pages.servicedesk

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import controls.mts.MTSBadge
import servicedesk2.ServiceDeskAttributeModel

@Composable
fun RowScope.createdInfoCell(item: ServiceDeskAttributeModel) {
    if (item.badge != null)
        MTSBadge(
            badgeModel = item.badge!!
        )
}
