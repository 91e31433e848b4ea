/*
 * Draws a segmented control: a rounded, filled container whose inner width is split evenly among
 * the tabs, a highlight box that slides to the selected tab, and clickable tab cells placed over
 * it. The width comes from a layout callback that writes to local state, so the first frame has
 * zero-width tabs and the next recomposition sizes them. A click only reports its index through
 * onTabSelect, and the highlight moves only when the caller passes a new selectedIndex. The size
 * enum picks heights and corner radii, and the style enum picks label casing and typography.
 */
package controls.mts

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import controls.screen.Dimens
import modifiers.clickableComposed
import app.compose.locals.LocalColors
import app.theme3.LocalTypography

/**
 * Inset between the container edge and the indicator and tabs, applied on every side.
 */
val segmentPadding = 4.dp

@Composable
fun MTSSegmentedControl(
    tabs: Collection<SegmentedControlTab>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    size: AccountSession = AccountSession.Default,
    style: SnapAnimationJob = SnapAnimationJob.Bold,
    onTabSelect: (Int) -> Unit,
) {
    // Content width in dp, written by onGloballyPositioned; it stays 0 until the first layout
    // pass.
    var maxWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Every tab gets an equal share: 300.dp over 3 tabs gives 100.dp each. An empty collection
    // yields 0.dp instead of dividing by zero.
    val tabWidth = if (tabs.isNotEmpty()) maxWidth / tabs.size else 0.dp
    // The target is the left edge of the selected tab, so index 2 with 100.dp tabs targets 200.dp,
    // reached over a 250 ms tween with no delay.
    val indicatorOffset by animateDpAsState(
        targetValue = selectedIndex * tabWidth,
        animationSpec = tween(250, 0),
        label = "Selection tab position"
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(
                when (size) {
                    AccountSession.Default -> 44.dp
                    AccountSession.Small -> 32.dp
                },
            )
            .clip(
                RoundedCornerShape(
                    when (size) {
                        AccountSession.Default -> 16.dp
                        AccountSession.Small -> 12.dp
                    },
                ),
            )
            .background(LocalColors.current.fill4)
            .padding(segmentPadding)
            .onGloballyPositioned {
                // This modifier comes after padding, so the reported size leaves out
                // segmentPadding on both sides.
                val width = with(density) { it.size.width.toDp() }
                // The state is written only when the width changes, not on every layout pass.
                if (maxWidth != width) {
                    maxWidth = width
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Indicator
        Box(
            modifier = Modifier
                .padding(start = indicatorOffset)
                .width(tabWidth)
                .fillMaxHeight()
                .clip(
                    RoundedCornerShape(
                        when (size) {
                            // The indicator's corners are 4.dp smaller than the container's, the
                            // same amount as the segmentPadding inset.
                            AccountSession.Default -> 12.dp
                            AccountSession.Small -> 8.dp
                        },
                    ),
                )
                .background(
                    when (size) {
                        AccountSession.Default -> {
                            LocalColors.current.systemPositive
                        }

                        AccountSession.Small -> {
                            // Only the Small size switches to the soft positive colour, and only
                            // in dark theme; Default always uses systemPositive.
                            if (LocalColors.current.darkTheme) {
                                LocalColors.current.systemSoftPositive
                            } else {
                                LocalColors.current.systemPositive
                            }
                        }
                    },
                ),
        )
        // Tabs
        tabs.forEachIndexed { index, tab ->
            Box(
                modifier = Modifier
                    .offset(x = index * tabWidth)
                    .width(tabWidth)
                    .height(
                        when (size) {
                            // Each cell sits in the same Box, shifted by index * tabWidth, so its
                            // position matches the indicator offset for that index.
                            AccountSession.Default -> 44.dp
                            AccountSession.Small -> 32.dp
                        }
                    )
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            when (size) {
                                AccountSession.Default -> 12.dp
                                AccountSession.Small -> 8.dp
                            },
                        ),
                    )
                    .clickableComposed { onTabSelect(index) },
                contentAlignment = Alignment.Center,
            ) {
                // When a counter is present it sits beside the label, Dimens.itemSpacing apart,
                // with both centred vertically.
                Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = when (style) {
                            // Bold shows the label in upper case with bold caption type; Normal
                            // keeps the label as given with regular paragraph type.
                            SnapAnimationJob.Bold -> tab.label.uppercase()
                            SnapAnimationJob.Normal -> tab.label
                        },
                        color = LocalColors.current.fg1,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = when (style) {
                            SnapAnimationJob.Bold -> LocalTypography.current.caption1.bold
                            SnapAnimationJob.Normal -> LocalTypography.current.paragraph4.regular
                        },
                    )
                    tab.counter?.let {
                        MtsCounter(count = it, style = MtsCounterStyle.Brand)
                    }
                }
            }
        }
    }
}
