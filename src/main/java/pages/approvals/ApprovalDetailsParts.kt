package pages.approvals

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.forms.FormEntityAttributeGroupModel
import pages.forms.items.AttributeCellContent
import pages.forms.items.FormAttributeCellGroup
import controls.screen.Dimens

/** One tab of an approval's details: an attribute group, and what selecting it does. */
class ApprovalTabLayout(val group: FormEntityAttributeGroupModel, val onSelect: () -> Unit)

/** The indicator shown while a screen loads (a still ring: no endless animation). */
@Composable
fun BaseLoadingIndicator() {
    Box(Modifier.fillMaxWidth().padding(Dimens.horizontalPadding), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(progress = { 0.25f })
    }
}

/** The tabs' labels, and under them the attributes of the tab at [index]. */
@Composable
fun AnimatedTabPager(index: Int, layouts: List<ApprovalTabLayout>, modifier: Modifier) {
    if (layouts.isEmpty()) return
    val selected = index.coerceIn(0, layouts.lastIndex)
    Column(modifier) {
        if (layouts.size > 1) {
            ScrollableTabRow(selectedTabIndex = selected, containerColor = Color.Transparent, edgePadding = Dimens.horizontalPadding) {
                layouts.forEachIndexed { i, layout ->
                    Tab(selected = i == selected, onClick = layout.onSelect, text = { Text(layout.group.label) })
                }
            }
        }
        FormAttributeCellGroup(layouts[selected].group) { group ->
            group.attributes.forEach { AttributeCellContent(Modifier.fillMaxWidth(), it) }
        }
    }
}
