/*
 * Draws the tab strip above a searchable form list. Arity 0 gives a full-width tab layout, and any
 * other arity gives a small segmented control built from the same labels. Both read the selected
 * index from selectedTab and hand taps to a TabSelectAction bound to the view model, with arity 2
 * for the tab layout and 1 for the segmented control.
 */
package pages.forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import controls.mts.SegmentedControl
import controls.mts.SegmentedControlSize
import controls.mts.SegmentedControlTab
import controls.mts.SegmentedControlTextStyle
import controls.mts.TabLayout
import controls.screen.Dimens
import viewmodels.forms.FormSearchableViewModel

class TabsLambda(
    val items: List<String>,
    val viewModel: FormSearchableViewModel<*>,
    val selectedTab: State<Int>,
    val arity: Int
) : @Composable () -> Unit {

    // 0: tab layout, else: segmented control
    @Composable
    override fun invoke() {
        when (arity) {
            0 -> {
                val selectedTabIndex = selectedTab.value
                // selectedTabsPadding reuses the shared horizontal padding, while the layout
                // itself stays edge to edge with only bottom spacing.
                val selectedTabsPadding = Dimens.horizontalPadding
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.tabsBottomPadding)
                // Remembered per view model, so recomposing on a new selected index keeps the same
                // click handler.
                val onSelectedTabClick = remember(viewModel) { TabSelectAction(viewModel, 2) }
                TabLayout(
                    tabs = items,
                    selectedTabIndex = selectedTabIndex,
                    modifier = modifier,
                    selectedTabsPadding = selectedTabsPadding,
                    onSelectedTabClick = onSelectedTabClick
                )
            }

            else -> {
                // Each label becomes a tab with null as its second argument; for example, ["A",
                // "B"] gives two tabs, and currentIndex 1 highlights "B".
                val tabs = items.map { SegmentedControlTab(it, null) }
                val currentIndex = selectedTab.value
                val style = SegmentedControlSize.Small
                val textStyle = SegmentedControlTextStyle.Regular
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.horizontalPadding)
                    .padding(bottom = Dimens.segmentedControlBottomPadding)
                val onTabClick = remember(viewModel) { TabSelectAction(viewModel, 1) }
                SegmentedControl(
                    items = tabs,
                    currentIndex = currentIndex,
                    modifier = modifier,
                    style = style,
                    textStyle = textStyle,
                    onTabClick = onTabClick
                )
            }
        }
    }
}
