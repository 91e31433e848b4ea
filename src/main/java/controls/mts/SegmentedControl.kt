package controls.mts

import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A segmented control's height: the default one and the small one. */
enum class SegmentedControlSize { Default, Small }

/** A segmented control's labels: bold capitals, or the label as given (regular). */
enum class SegmentedControlTextStyle {
    Bold,
    Normal;

    companion object {
        val Regular = Normal
    }
}

typealias AccountSession = SegmentedControlSize

typealias SnapAnimationJob = SegmentedControlTextStyle

typealias MtsCounterStyle = BadgeStyle

/** The segmented control (MTSSegmentedControl) under the names the searchable screen's tabs give it. */
@Composable
fun SegmentedControl(
    items: List<SegmentedControlTab>,
    currentIndex: Int,
    modifier: Modifier = Modifier,
    style: SegmentedControlSize = SegmentedControlSize.Default,
    textStyle: SegmentedControlTextStyle = SegmentedControlTextStyle.Bold,
    onTabClick: (Int) -> Unit,
) = MTSSegmentedControl(items, currentIndex, modifier, style, textStyle, onTabClick)

/** A row of [tabs] that scrolls sideways, [selectedTabIndex] marked; a tap hands its index to [onSelectedTabClick]. */
@Composable
fun TabLayout(
    tabs: List<String>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    selectedTabsPadding: Dp,
    onSelectedTabClick: (Int) -> Unit,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex.coerceIn(0, (tabs.size - 1).coerceAtLeast(0)),
        modifier = modifier,
        containerColor = Color.Transparent,
        edgePadding = selectedTabsPadding,
    ) {
        tabs.forEachIndexed { index, label ->
            Tab(selected = index == selectedTabIndex, onClick = { onSelectedTabClick(index) }, text = { Text(label) })
        }
    }
}

/** The sum of [sizes]. */
fun sumOfDp(sizes: List<Dp>): Dp = sizes.fold(0.dp) { sum, size -> sum + size }
