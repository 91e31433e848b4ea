/*
 * Draws the attributes block of the entity screen in two passes. The mode 0 instance wraps a
 * rounded column that animates its size, then builds a mode 1 copy of itself with the same state
 * and calls it with the column's scope. The mode 1 pass reads both State values on each
 * recomposition. Tab titles and the selection come from those states, while the icons and cells
 * come from the screen model's attribute groups.
 */
package pages.veltaLix

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import controls.mts.MtsTabLayout
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.forms.items.FormAttributeCellGroup
import pages.servicedesk.ViewModelActionFunction
import veltalix.models.SmartEntityComplexModel
import viewmodels.veltaLix.VeltaLixEntityViewModel

/**
 * Attributes block of the entity screen: [mode] 0 is the rounded column, any other value
 * its content with the group tabs and the selected group's cells.
 */
class AttributesLambda(
    val screenState: SmartEntityComplexModel?,
    val viewModel: VeltaLixEntityViewModel,
    val spacing: Dp,
    val attributesState: State<List<String>>,
    val selectedIndexState: State<Int>,
    val mode: Int
) {
    @Composable
    operator fun invoke(receiver: Any?) {
        // Only 0 builds the outer column; every other value is treated as the inner pass.
        when (mode) {
            0 -> {
                MiddleScreenRoundedColumn(
                    Modifier.animateContentSize().wrapContentHeight().fillMaxWidth(),
                    Alignment.Start
                ) {
                    // The column's receiver is passed on as the argument, and the inner pass casts
                    // it to ColumnScope.
                    AttributesLambda(screenState, viewModel, spacing, attributesState, selectedIndexState, 1)(this)
                }
            }
            else -> {
                // The receiver must be a ColumnScope, and any other value, null included, makes
                // this cast throw. The scope is only needed for the weight modifier below.
                val scope = receiver as ColumnScope
                VerticalSpacer(10.dp)
                val tabs = attributesState.value
                val selectedIndex = selectedIndexState.value
                // With no loaded model the groups are empty and so are the icons, while tab titles
                // still come from attributesState. For example, three groups with index 1 selected
                // give the icons icon, selectedIcon, icon.
                val groups = screenState?.attributeGroups ?: emptyList()
                // Each tab shows its group's icon in the selected or the normal variant
                val tabIcons = groups.mapIndexed { index, group ->
                    if (index == selectedIndexState.value) group.selectedIcon else group.icon
                }
                val modifier = Modifier.padding(vertical = 6.dp)
                // Keyed on viewModel, remember keeps one callback object across recompositions and
                // creates a new one only when the view model changes.
                val onTabSelected = remember(viewModel) { ViewModelActionFunction(viewModel, 17) }
                MtsTabLayout(tabs, selectedIndex, modifier, tabIcons = tabIcons, onTabSelected = onTabSelected)
                // getOrNull gives null when the index is outside the groups, for example index 2
                // with two groups or any index with no model, and then no cells are drawn.
                val selectedGroup = screenState?.attributeGroups?.getOrNull(selectedIndexState.value)
                if (selectedGroup != null) {
                    FormAttributeCellGroup(selectedGroup)
                }
                // The weighted spacer takes any leftover height in the column, so the trailing
                // spacing sits at the bottom.
                Spacer(with(scope) { Modifier.weight(1f) })
                VerticalSpacer(spacing)
            }
        }
    }
}
