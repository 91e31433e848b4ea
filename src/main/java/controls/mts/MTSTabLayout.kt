/*
 * Draws horizontal tab strips in Compose and animates the switch between tab contents.
 * MTSTabLayout measures each title, paints a rounded indicator under a row of fixed-width labels,
 * and scrolls the strip so the selected tab is centered. When any per-tab style is supplied it
 * hands off to MTSTabLayoutStyled, which builds each tab with StyledTab and scrolls with
 * bring-into-view requesters. MTSTabLayoutStroke wraps a Material TabLayout view instead. The
 * Compose strips report taps through onTabSelect and redraw from the selectedTabIndex the caller
 * passes back.
 */
package controls.mts

import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.ext.clickableNoRipple
import androidx.compose.foundation.isSystemInDarkTheme
import app.compose.ext.brush
import app.compose.ext.getSolidColor
import modifiers.roundedCorners
import app.compose.locals.LocalMTSColors
import app.theme3.LocalTypography
import app.ui.color.resolveThemeColor
import controls.rememberResourceId
import com.google.android.material.tabs.TabLayout
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import form.FormEntityAttributeGroupTabStateStyle
import form.FormIconPosition
import kotlin.math.roundToInt

/**
 * Shared by the indicator offset and width animations so both move in step over 250 ms.
 */
val indicatorSpec = TweenSpec<Dp>(
    durationMillis = 250,
    easing = FastOutSlowInEasing
)

@Composable
fun <T> AnimatedTabContent(
    selectedTabIndex: Int,
    tabs: List<T>,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit
) {
    // Going to a higher index passes direction 1, so new content slides in from the right and old
    // content leaves to the left; a lower index reverses both. The index must be a valid position
    // in tabs, or tabs[index] throws.
    AnimatedContent(
        targetState = selectedTabIndex,
        transitionSpec = {
            tabContentTransform(if (targetState > initialState) 1 else -1)
        },
        label = "Animated tab content",
        modifier = modifier.fillMaxWidth()
    ) { index ->
        content(tabs[index])
    }
}

@Composable
@JvmName("MTSTabLayout")
fun MTSTabLayout(
    tabs: Collection<String>,
    selectedTabIndex: Int,
    modifier: Modifier,
    horizontalPadding: Dp = Dimens.tabEdgePadding,
    customTabs: List<FormEntityAttributeGroupTabStateStyle?> = emptyList(),
    pagerScrollable: Boolean = true,
    onTabSelect: (Int) -> Unit
) {
    // If any tab has a style, use the styled tab renderer.
    if (customTabs.any { it != null }) {
        // The whole styles list is passed on; entries may be null and the list may be shorter than
        // tabs, because the styled renderer reads it with getOrNull.
        MTSTabLayoutStyled(
            items = tabs.toList(),
            selectedTabIndex = selectedTabIndex,
            modifier = modifier,
            horizontalPadding = horizontalPadding,
            styles = customTabs,
            pagerScrollable = pagerScrollable,
            onTabSelect = onTabSelect
        )
        return
    }

    val density = LocalDensity.current
    val tabTextColor = LocalMTSColors.current.getColor2()
    // maskColor and indicatorColor match the selected background and text colors that
    // MTSTabLayoutStyled uses by default.
    val maskColor = LocalMTSColors.current.getColor42()
    val indicatorColor = LocalMTSColors.current.getColor5()
    val textStyle = LocalTypography.current.p4.style

    val horizontalScrollState = rememberScrollState()

    val textMeasurer = rememberTextMeasurer()

    // Container width in pixels; it stays 0 until onSizeChanged reports the first layout, and it
    // is a key of the centering effect, so centering runs again once the real width is known.
    val containerWidth = remember { mutableIntStateOf(0) }

    // Tab widths and the height of a tab, measured from the tab titles.
    val itemsToWidth = remember(tabs) {
        // Each tab width is the measured title width plus 24.dp, so a 60.dp title gives an 84.dp
        // tab. The height uses only the first title plus 12.dp, which matches the 6.dp vertical
        // padding on each tab. All of this is recomputed only when tabs changes.
        tabs.map { item ->
            val textLayoutResult = textMeasurer.measure(
                text = item,
                style = textStyle
            )
            val width = with(density) { textLayoutResult.size.width.toDp() }
            width + 24.dp
        } to (tabs.firstOrNull()?.let {
            val textLayoutResult = textMeasurer.measure(
                text = it,
                style = textStyle
            )
            val height = with(density) { textLayoutResult.size.height.toDp() }
            // With no tabs the height is 0.dp.
            12.dp + height
        } ?: 0.dp)
    }

    val tabWidths = itemsToWidth.first
    val tabHeight = itemsToWidth.second

    // Runs again on a change of selection, container width or widths; a restarted LaunchedEffect
    // cancels the scroll animation that is still running.
    LaunchedEffect(key1 = selectedTabIndex, key2 = containerWidth.intValue, key3 = tabWidths) {
        if (tabWidths.isNotEmpty()) {
            // Scrolls so that the center of the selected tab sits at the center of the container.
            // For example, with 16.dp padding, widths [80, 100, 60].dp, selection 1, a 300 px
            // container and density 1, the pivot is 16 + 80 + 50 = 146 px and the target is 146 -
            // 150 = -4. The scroll state cannot go below 0, so the strip stays at its start.
            horizontalScrollState.animateScrollTo(
                value = with(density) {
                    val screenCenterOffset = containerWidth.intValue / 2

                    // Scroll the pager so that the selected tab item is centered on the screen
                    val selectedItemWidth = tabWidths.getOrNull(selectedTabIndex) ?: 0.dp
                    val itemsOffset = tabWidths.take(selectedTabIndex).totalWidth()

                    val pivot = horizontalPadding + itemsOffset + selectedItemWidth / 2
                    val pivotPx = pivot.toPx()
                    val screenCenterOffsetPx = screenCenterOffset.toFloat()

                    (pivotPx - screenCenterOffsetPx).roundToInt()
                }
            )
        }
    }

    Box(
        modifier = modifier.onSizeChanged {
            containerWidth.intValue = it.width
        },
        contentAlignment = Alignment.TopStart
    ) {
        if (tabs.isNotEmpty()) {
            // Offset is the sum of the widths before the selection; widths [80, 100, 60].dp with
            // selection 2 give 180.dp. subList requires selectedTabIndex to be in 0..tabs.size.
            val indicatorOffset = animateDpAsState(
                targetValue = tabWidths.subList(0, selectedTabIndex).totalWidth(),
                animationSpec = indicatorSpec,
                label = "Indicator offset animation"
            )

            val indicatorWidth = animateDpAsState(
                targetValue = tabWidths.getOrNull(selectedTabIndex) ?: 0.dp,
                animationSpec = indicatorSpec,
                label = "Indicator width animation"
            )

            // When pagerScrollable is false the strip neither scrolls nor accepts taps (see the
            // click wiring below).
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (pagerScrollable) {
                            Modifier.horizontalScroll(horizontalScrollState)
                        } else {
                            Modifier
                        }
                    )
            ) {
                val indicatorSize = indicatorWidth.value
                // horizontalPadding is added because the label Row starts with a spacer of that
                // width.
                val indicatorStart = indicatorOffset.value + horizontalPadding

                val indicatorModifier = Modifier
                    .matchParentSize()
                    .drawWithContent {
                        drawContent()
                        // The pill uses tabHeight rather than the box height, and its corner
                        // radius is a fixed 50 px, not a Dp value.
                        drawRoundRect(
                            color = indicatorColor,
                            size = this.size.copy(
                                width = indicatorSize.toPx(),
                                height = tabHeight.toPx()
                            ),
                            cornerRadius = CornerRadius(50f, 50f),
                            topLeft = Offset(indicatorStart.toPx(), 0f),
                            blendMode = DrawScope.DefaultBlendMode
                        )
                    }

                val labelsModifier = Modifier
                    .drawWithContent {
                        drawContent()
                        // Drawn after the labels with SrcOut, the pill keeps maskColor only where
                        // nothing has been drawn, so inside the indicator the label glyph pixels
                        // are knocked out rather than painted over.
                        drawRoundRect(
                            color = maskColor,
                            size = this.size.copy(
                                width = indicatorSize.toPx(),
                                height = tabHeight.toPx()
                            ),
                            cornerRadius = CornerRadius(50f, 50f),
                            topLeft = Offset(indicatorStart.toPx(), 0f),
                            blendMode = BlendMode.SrcOut
                        )
                    }

                // Declared before the Row so the indicator is drawn beneath the labels.
                Box(modifier = indicatorModifier)

                Row(
                    modifier = labelsModifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    HorizontalSpacer(horizontalPadding)

                    // Each tab box takes its measured width, so the labels line up with the
                    // offsets the indicator and scroll math compute from tabWidths.
                    tabs.forEachIndexed { index, item ->
                        var tabItemModifier = Modifier
                            .width(
                                tabWidths.getOrNull(index) ?: 0.dp
                            )
                            .padding(
                                horizontal = 0.dp,
                                vertical = 6.dp
                            )

                        // Taps are wired only for a scrollable strip; otherwise onTabSelect is
                        // never called from this layout.
                        if (pagerScrollable) {
                            tabItemModifier = tabItemModifier.clickableNoRipple({
                                onTabSelect(index)
                            }, true)
                        }

                        Box(
                            modifier = tabItemModifier,
                            contentAlignment = Alignment.Center
                        ) {
                            TabText(
                                text = item,
                                color = tabTextColor
                            )
                        }
                    }

                    // The trailing spacer mirrors the leading one, so the indicator math and the
                    // scroll extent both allow for padding at each end.
                    HorizontalSpacer(horizontalPadding)
                }
            }

        }
    }
}

@Composable
@JvmName("MTSTabLayoutStroke")
fun MTSTabLayoutStroke(
    tabs: Collection<String>,
    selectedTabIndex: Int,
    modifier: Modifier,
    horizontalPadding: Dp,
    onTabSelect: (Int) -> Unit
) {
    // Tabs and the initial selection are read only in factory, which AndroidView runs when it
    // creates the view.
    AndroidView(
        modifier = modifier.padding(
            horizontal = horizontalPadding,
            vertical = 0.dp
        ),
        factory = { context ->
            TabLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                tabs.forEach {
                    addTab(
                        newTab().apply {
                            text = it
                        }
                    )
                }
                // Selection happens before the listener is added, so the initial selection does
                // not call onTabSelect; an out-of-range index gives null and nothing is selected.
                getTabAt(selectedTabIndex)?.select()

                addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            onTabSelect(tab.position)
                        }

                        // Unselect and reselect are ignored, so tapping the tab that is already
                        // selected reports nothing.
                        override fun onTabUnselected(tab: TabLayout.Tab) {
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {
                        }
                    }
                )
            }
        }
    )
}

/**
 * Styled tab renderer that supports per-tab colors and icons.
 */
@Composable
@JvmName("MTSTabLayoutStyled")
fun MTSTabLayoutStyled(
    items: List<String>,
    selectedTabIndex: Int,
    modifier: Modifier,
    horizontalPadding: Dp,
    styles: List<FormEntityAttributeGroupTabStateStyle?>,
    pagerScrollable: Boolean,
    onTabSelect: (Int) -> Unit
) {
    val scrollState = rememberScrollState()

    // Create a requester per tab for imperative scroll control.
    // Stable across recompositions as long as tab count doesn't change.
    val tabViewRequesters = remember(items.size) {
        // One requester per tab, kept while the tab count stays the same, so the index lookups
        // below stay in range.
        List(items.size) { BringIntoViewRequester() }
    }

    // Scroll the selected tab into view whenever selection or tab count changes.
    LaunchedEffect(selectedTabIndex, items.size) {
        // getOrNull skips the scroll for an out-of-range selection. bringIntoView moves only as
        // far as needed to show the tab; it does not center it as MTSTabLayout does.
        tabViewRequesters.getOrNull(selectedTabIndex)?.bringIntoView()
    }

    val scrollModifier = if (pagerScrollable) {
        Modifier.horizontalScroll(scrollState)
    } else {
        Modifier
    }

    // spacedBy also puts a gap between the edge spacers and the first and last tabs, so each edge
    // gap is horizontalPadding plus Dimens.tabItemSpacing.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(scrollModifier),
        horizontalArrangement = Arrangement.spacedBy(Dimens.tabItemSpacing),
        verticalAlignment = Alignment.Top
    ) {
        HorizontalSpacer(horizontalPadding)

        items.forEachIndexed { index, item ->
            val style = styles.getOrNull(index)
            // These are only defaults for tabs without a style: the selected tab gets color42 on
            // color5 text, and the others get a transparent background with secondary text.
            // StyledTab lets a style override either color.
            val bg = if (index == selectedTabIndex) LocalMTSColors.current.getColor42() else Color.Transparent
            val tc = if (index == selectedTabIndex) {
                LocalMTSColors.current.getColor5()
            } else {
                LocalMTSColors.current.textSecondary
            }

            StyledTab(
                modifier = Modifier.bringIntoViewRequester(tabViewRequesters[index]),
                text = item,
                style = style,
                defaultBg = bg,
                defaultText = tc,
                isClickable = pagerScrollable,
                onClick = { onTabSelect(index) }
            )
        }

        HorizontalSpacer(horizontalPadding)
    }
}

@Composable
@JvmName("StyledTab")
fun StyledTab(
    modifier: Modifier,
    text: String,
    style: FormEntityAttributeGroupTabStateStyle?,
    defaultBg: Color,
    defaultText: Color,
    isClickable: Boolean,
    onClick: () -> Unit
) {
    // A brush, when the background yields one, takes precedence over the solid color and depends
    // on the dark theme. Otherwise the solid color is used, falling back to defaultBg when there
    // is no style, no background or no solid color.
    val bgBrush = style?.background?.brush(isSystemInDarkTheme())
    val bgColor = style?.background?.getSolidColor() ?: defaultBg
    val textColor = style?.textColor?.resolveThemeColor() ?: defaultText
    // The icon tint falls back to the resolved text color, so an icon without its own color
    // matches the label.
    val iconTintColor = style?.iconColor?.resolveThemeColor() ?: textColor
    // A null resource id means no icon is drawn on either side.
    val iconRes = rememberResourceId(style?.icon)
    val isIconTrailing = style?.iconPosition == FormIconPosition.End

    // Padding comes after the background and click modifiers, so the padded area is both filled
    // and tappable.
    val tabModifier = modifier
        .roundedCorners(12.dp)
        .then(
            if (bgBrush != null) {
                Modifier.background(bgBrush)
            } else {
                Modifier.background(bgColor)
            }
        )
        .then(if (isClickable) Modifier.clickableNoRipple({ onClick() }, true) else Modifier)
        .padding(
            horizontal = 12.dp,
            vertical = 6.dp
        )

    Row(
        modifier = tabModifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.tabItemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon leads the text when there is no style, no position or Bottom (this Row has no
        // place below the text); End puts it after the text.
        if (iconRes != null && !isIconTrailing) {
            StyledTabIcon(resId = iconRes, tint = iconTintColor)
        }
        StyledTabText(text = text, color = textColor)
        if (iconRes != null && isIconTrailing) {
            StyledTabIcon(resId = iconRes, tint = iconTintColor)
        }
    }
}

@Composable
fun StyledTabIcon(resId: Int, tint: Color) {
    // Decorative icon with no content description, sized at 16.dp regardless of the drawable's
    // size.
    Icon(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = tint
    )
}

@Composable
fun StyledTabText(
    text: String,
    color: Color
) {
    val mTSTypography = LocalTypography.current
    // Uses the same p4 style as the plain strip, for the styled tabs.
    Text(
        text = text,
        color = color,
        style = mTSTypography.p4.style
    )
}

@Composable
fun TabText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    val mTSTypography = LocalTypography.current
    // Must use the same p4 style that MTSTabLayout measures with, or the label widths would no
    // longer match the indicator and tab boxes.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = mTSTypography.p4.style
    )
}

/**
 * Sums the widths in order; an empty list gives 0.dp.
 */
fun List<Dp>.totalWidth(): Dp {
    var total = 0.dp

    forEach {
        total += it
    }

    return total
}

/**
 * Both halves run for 100 ms. With direction 1, incoming content starts one full width to the
 * right and outgoing content ends one full width to the left; direction -1 mirrors this.
 */
fun tabContentTransform(direction: Int): ContentTransform {

    return (
            fadeIn(
                animationSpec = tween(100)
            ) + slideInHorizontally(
                animationSpec = tween(100),
                initialOffsetX = { fullWidth -> fullWidth * direction }
            )
            ).togetherWith(
            fadeOut(
                animationSpec = tween(100)
            ) + slideOutHorizontally(
                animationSpec = tween(100),
                targetOffsetX = { fullWidth -> -fullWidth * direction }
            )
        )
}
