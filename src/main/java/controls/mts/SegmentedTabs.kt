package controls.mts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalColors

/** A row of tabs, [currentTab] marked; a tab's counter follows its label. A tap hands its index to [onTabChanged]. */
@Composable
fun MTSSegmentedControl(
    tabs: List<SegmentedControlTab>,
    currentTab: Int,
    modifier: Modifier = Modifier,
    onTabChanged: (Int) -> Unit,
) {
    val colors = LocalColors.current
    Row(modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.color21).padding(4.dp)) {
        tabs.forEachIndexed { index, tab ->
            Text(
                text = tab.counter?.let { "${tab.label} $it" } ?: tab.label,
                modifier = Modifier.weight(1f).clip(RoundedCornerShape(8.dp))
                    .background(if (index == currentTab) colors.color18 else Color.Transparent)
                    .clickable { onTabChanged(index) }.padding(vertical = 6.dp),
                color = colors.color2,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}

/** The sum of [sizes]. */
fun sumOfDp(sizes: List<Dp>): Dp = sizes.fold(0.dp) { sum, size -> sum + size }
