// A piece of PPInfoProductScreenKt.kt, moved out unchanged so that the file's used part compiles: the
// observability product's chart widget (its header, bars and buttons), which rests on ChartScrubHandler,
// which no file holds, controls.mts.liveScrubTooltip (not built) and a loading state of MTSButton that the
// built button doesn't have. The product card doesn't show it.
package pages.ppinfo

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.forms.FormEntityAttributeGroupModel
import app.theme3.AppTheme
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.ui.color.ComposeMlHelpers
import app.ui.shimmer.ShimmerBox
import controls.cards.formCardShimmerView
import controls.mts.MTSButton
import controls.mts.MTSLiveScrubTooltipState
import controls.mts.MTSSelectableText
import controls.mts.MTSTabLayout
import controls.mts.liveScrubTooltip
import controls.screen.Dimens
import controls.screen.ScreenScaffold
import controls.screen.VerticalSpacer
import observability2.ObservabilityProductChartResponse
import observability2.ObservabilityProductChartValue
import pages.forms.items.BadgeRowContent
import pages.forms.items.FormAttributeCellGroup
import product.DetailedProduct
import ru.telvolin.app.R
import viewmodels.ppinfo.PPInfoProductViewModel

val BarWidth = 10.dp
val BarMaxHeight = 32.dp
/**
 * Design width the bar sizes are drawn against. ChartContent divides the real width by this value
 * to get its scale.
 */
val ChartWidth = 303.dp

@Composable
public fun ObservabilityProductChartResponse.ActionButton(
    modifier: Modifier = Modifier,
    buttonSize: ButtonSize = ButtonSize.SMALL,
    buttonStyle: ButtonStyle = ButtonStyle.SECONDARY,
    refreshData: (ObservabilityProductChartResponse) -> Unit
) {
    // With no button text, nothing is rendered and refreshData can never be called.
    val widgetButtonText = homeWidgetButtonText ?: return
    // Remembered per response, so the loading state survives recompositions that refreshData may
    // cause and goes back to false when a refreshed response arrives.
    val isLoading = remember(this) { mutableStateOf(false) }
    val buttonLoading by isLoading
    // A null isAddedToHomeWidget counts as not added and keeps the given style.
    val style = if (isAddedToHomeWidget == true) {
        ButtonStyle.SECONDARY_NEGATIVE
    } else {
        buttonStyle
    }
    MTSButton(
        text = widgetButtonText,
        state = buttonLoading,
        buttonSize = buttonSize,
        buttonStyle = style,
        modifier = modifier,
        onClick = {
            isLoading.value = true
            refreshData(this@ActionButton)
        }
    )
}

@Composable
private fun ChartContent(body: ObservabilityProductChartResponse) {
    val density = LocalDensity.current
    val haptics = LocalHapticFeedback.current

    // Starts at 1f, so before the first layout pass the bars use their design sizes unscaled.
    val animation = remember { mutableFloatStateOf(1f) }
    // Keyed by bar index. Each bar overwrites its own entry with its item and coordinates on every
    // layout, and the map is handed to ChartScrubHandler.
    val footerPropertiesCordinates = remember {
        mutableStateMapOf<Int, Pair<ObservabilityProductChartValue, LayoutCoordinates>>()
    }
    val selectedBarIndex = remember { mutableStateOf<Int?>(null) }
    val tooltipState = remember { mutableStateOf<MTSLiveScrubTooltipState?>(null) }
    val isSelected = remember { mutableStateOf(false) }
    val latestHapticIndex = remember { mutableIntStateOf(0) }
    val chartWidth = remember { mutableFloatStateOf(0f) }
    val chartHeight = remember { mutableFloatStateOf(0f) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                // Bars are scaled so that the chart fits the width it actually got
                chartHeight.floatValue = coordinates.size.height.toFloat()
                // Scale factor is the measured width in dp over the 303dp design width. A 360dp
                // box gives about 1.19, so bars become about 11.9dp wide and 38dp tall. A narrower
                // box shrinks them the same way.
                animation.floatValue = with(density) { coordinates.size.width.toDp() } / ChartWidth
            }
            .pointerInput(
                Unit,
                remember(haptics) {
                    ChartScrubHandler(
                        chartWidth,
                        chartHeight,
                        latestHapticIndex,
                        selectedBarIndex,
                        isSelected,
                        tooltipState,
                        footerPropertiesCordinates,
                        haptics
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        tooltipState.value?.let { tooltip ->
            key(latestHapticIndex.intValue) {
                liveScrubTooltip(tooltip, isSelected.value, null, Offset.Zero) {
                    // Both flags are cleared on dismiss. A null tooltipState removes the tooltip
                    // block on the next composition.
                    isSelected.value = false
                    tooltipState.value = null
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            body.propertyValues?.forEachIndexed { index, item ->
                val isFirst = index == 0
                val isLast = index == body.propertyValues.size - 1
                val selectedIndex = selectedBarIndex.value
                // No selection keeps every bar at full opacity. Once a bar is selected, the others
                // dim to 0.45.
                val targetAlpha = when {
                    selectedIndex == index -> 1f
                    selectedIndex != null -> 0.45f
                    else -> 1f
                }
                // Called inside the loop, so each animation state is tied to the bar's position in
                // the list, not to the item.
                val animatedAlpha by animateFloatAsState(
                    targetValue = targetAlpha,
                    animationSpec = tween(durationMillis = 120),
                    label = "chartBarAlpha"
                )
                // requiredWidth pins each column to the scaled bar width whatever the Row offers.
                // wrapContentWidth(unbounded) then lets a label longer than the bar overflow
                // instead of widening the column, so SpaceBetween spaces the bars by bar width
                // only.
                Column(
                    modifier = Modifier
                        .requiredWidth(animation.floatValue * BarWidth)
                        .wrapContentWidth(unbounded = true)
                        .padding(
                            start = if (isFirst) 0.dp else 1.dp,
                            end = if (isLast) 0.dp else 1.dp
                        )
                        .alpha(animatedAlpha),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .width(animation.floatValue * BarWidth)
                            .height(animation.floatValue * BarMaxHeight)
                            .onGloballyPositioned { coordinates ->
                                footerPropertiesCordinates[index] = item to coordinates
                            }
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                color = item.color?.let {
                                    // A missing color or one that does not resolve falls back to
                                    // getColor50.
                                    ComposeMlHelpers.resolveThemeColor(it)
                                } ?: AppTheme.colors.getColor50()
                            )
                    )
                    // A missing label still renders an empty one-line Text, so every column keeps
                    // the same height.
                    Text(
                        text = item.label ?: "",
                        style = AppTheme.typography.caption.regular,
                        color = AppTheme.colors.getColor3(),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

@Composable
private fun DetailsButton(body: ObservabilityProductChartResponse) {
    (body.detailsButtonText?.let { text ->
        MTSButton(
            text = text,
            buttonSize = ButtonSize.SMALL,
            buttonStyle = ButtonStyle.SECONDARY_INVERTED,
            onClick = { body.detailsButtonAction?.invoke() }
        )
    })
}

@Composable
private fun Header(body: ObservabilityProductChartResponse) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        body.title?.let { text ->
            Text(
                text = text,
                style = AppTheme.typography.heading.h1,
                color = AppTheme.colors.getColor2(),
                maxLines = 2
            )
        }
        body.subtitle?.let { text ->
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
            ) {
                // The dot is drawn only when the indicator resolves to a theme color. Otherwise
                // the subtitle stands alone.
                body.subtitleIndicator?.let { indicator ->
                    ComposeMlHelpers.resolveThemeColor(indicator)?.let {
                        Spacer(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .size(6.dp)
                                .background(
                                    color = it,
                                    shape = CircleShape
                                )
                        )
                    }
                }
                Text(
                    text = text,
                    style = AppTheme.typography.heading.h5,
                    color = AppTheme.colors.getColor3(),
                    modifier = Modifier.padding(bottom = 2.dp),
                    maxLines = 2
                )
            }
        }

    }
}

@Composable
public fun ObservabilityProductChartResponse.Widget(
    header: (@Composable ColumnScope.() -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .padding(
                horizontal = Dimens.horizontalPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 10dp gap is added only when a header is present.
        header?.let {
            it(this)
            VerticalSpacer(10.dp)
        }
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(AppTheme.colors.getColor22())
                .padding(2 * Dimens.spacing),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // Inside the card the order is fixed: title block, bars, then the optional footer.
            Header(this@Widget)

            ChartContent(this@Widget)

            footer?.invoke(this)
        }
    }
}
