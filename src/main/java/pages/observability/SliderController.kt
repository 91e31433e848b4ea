/*
 * Renders a bottom-sheet body with availability rows from the view model's detail flow, followed
 * by a line chart of the SLI points that has a selectable point. FragmentContent collects the
 * detail state and keeps the selected index in remembered state. It passes that index and a change
 * callback into SliChart. SliChart turns the selected index into a canvas position and animates a
 * marker toward it. It hands drawing to TrendChartPainter and pointer input to
 * ScrubGestureHandler, and both share its paddings, point list and remembered state holders. The
 * companion helpers clamp indices, build the ChartScrub payload and map a position within a range
 * to the nearest point index.
 */
package pages.observability

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.color.toColor
import controls.rememberResourceId
import observability2.ObservabilityProductAvailabilityValue
import controls.screen.Dimens
import observability.ObservabilityIndicatorChartModel
import observability.ObservabilityIndicatorDetailModel
import observability.ObservabilityProductChartValueModel
import pages.bottomSheet.BottomSheetScrollableContent
import pages.forms.ViewModelComposeFragment
import app.sheets.ContentStateHolder
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import viewmodels.observability.ObservabilityIndicatorBottomSheetViewModel
import kotlin.math.roundToInt

/**
 * Fragment bound to ObservabilityIndicatorBottomSheetViewModel; the view model comes from
 * nodeFactory through the ViewModelComposeFragment base, and every composable here reads it or
 * data passed down from it.
 */
class SliderController(
    nodeFactory: () -> ObservabilityIndicatorBottomSheetViewModel,

    ) : ViewModelComposeFragment<ObservabilityIndicatorBottomSheetViewModel>(nodeFactory) {

    /**
     * Builds the sheet body; chart selection lives here so it persists across recompositions of
     * the lazy item.
     */
    @Composable
    override fun FragmentContent() {
        // The detail value can be null, so every read below goes through safe calls and missing
        // data simply yields fewer rows or no chart.
        val state = viewModel.detail.collectAsState()
        // Computed only on first composition because remember has no keys; it starts on the last
        // chart point, or 0 when no chart is present yet.
        val selectedChartIndex = remember { mutableIntStateOf(state.value?.sliChart?.points?.lastIndex ?: 0) }
        // Receives the full ChartScrub (index and value) each time the selection actually changes.
        val selectedScrub = remember { mutableStateOf<ChartScrub?>(null) }
        // Used as a minimum height so the sheet keeps its size even when details and chart are
        // absent.
        val bottomSheetContentHeight = 300.dp

        // Remembered against the State holder and the fragment rather than the value; state.value
        // is read inside the item content, so new detail values reach the UI without rebuilding
        // this lambda.
        val content: LazyListScope.() -> Unit =
            remember(state, this) {
                {
                    item {
                        Column(modifier = Modifier.heightIn(min = bottomSheetContentHeight)) {
                            // Availability Details
                            AvailabilityDetails(detail = state.value)
                            // Gap of twice the standard padding between the detail rows and the
                            // chart.
                            Spacer(modifier = Modifier.height((Dimens.padding * 2)))
                            // The chart is composed only when the detail carries a sliChart;
                            // otherwise the column holds just the detail rows.
                            state.value?.sliChart?.let {
                                SliChart(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .height(120.dp)
                                            .padding(horizontal = Dimens.padding * 3),

                                    model = it,
                                    selectedIndex = selectedChartIndex.value,
                                    onSelectedIndexChange = {
                                        if (it.index == selectedChartIndex.value) {
                                            // A report for the already-selected index is dropped,
                                            // so repeated callbacks for the same point write no
                                            // state and trigger no recomposition.
                                            return@SliChart
                                        }
                                        selectedChartIndex.value = it.index
                                        selectedScrub.value = it
                                    },
                                    onScrubChange = {},
                                )
                            }
                        }
                    }
                }
            }
        // Passes the fragment itself and the filled content state, together with the lazy-list
        // builder above, to the shared scrollable sheet container.
        BottomSheetScrollableContent(
            this,
            ContentStateHolder.filled,
            content = content,
        )
    }

    /**
     * Lists one row per availability value in the detail; null detail or null details produce an
     * empty column.
     */
    @Composable
    fun AvailabilityDetails(
        detail: ObservabilityIndicatorDetailModel?,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Entries of any other type in details are skipped by filterIsInstance.
            detail?.details?.filterIsInstance<ObservabilityProductAvailabilityValue>()?.forEach { indicatorDetail ->
                Row(
                    modifier =
                        Modifier
                            .padding(horizontal = Dimens.padding, vertical = Dimens.padding / 2),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon badge is drawn only when the icon name resolves to a resource id;
                    // otherwise the row shows text alone.
                    val resourceId = rememberResourceId(indicatorDetail.icon)
                    if (resourceId != null) {
                        // Badge background uses the item's own color when given, else the theme
                        // control background.
                        Box(
                            modifier =
                                Modifier
                                    .size(Dimens.badgeSize)
                                    .clip(RoundedCornerShape(Dimens.cornerRadius))
                                    .background(
                                        indicatorDetail.backgroundColor?.toColor()
                                            ?: LocalThemeColors.current.controlBackground,
                                    ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Tint follows the same rule, with the theme control icon color as
                            // fallback.
                            Icon(
                                painter = painterResource(resourceId),
                                contentDescription = "image",
                                modifier =
                                    Modifier
                                        .size(Dimens.iconSize),
                                tint = indicatorDetail.color?.toColor() ?: LocalThemeColors.current.controlIcon,
                            )
                        }
                    }

                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Null value and label are shown as empty strings, keeping each row two
                        // lines high.
                        Text(
                            text = indicatorDetail.value ?: "",
                            color = LocalThemeColors.current.textPrimary,
                            maxLines = 1,
                            style = LocalTypography.current.p3.regular,
                        )
                        Text(
                            text = indicatorDetail.label ?: "",
                            color = LocalThemeColors.current.textSecondary,
                            maxLines = 1,
                            style = LocalTypography.current.p4.boldCompact,
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws the SLI chart and its selection marker. The marker position is derived from
     * selectedIndex and the measured canvas size. Touches go to ScrubGestureHandler, which is
     * given onSelectedIndexChange and onScrubChange. Default colours depend on the system dark
     * theme.
     */
    @Composable
    fun SliChart(
        model: ObservabilityIndicatorChartModel,
        selectedIndex: Int,
        onSelectedIndexChange: (ChartScrub) -> Unit,
        onScrubChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        gridColor: Color =
            if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.10f) else Color.Black.copy(alpha = 0.08f),
        lineColor: Color =
            if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.80f) else Color.Black.copy(alpha = 0.60f),
        pointColor: Color =
            if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.70f) else Color.Black.copy(alpha = 0.50f),
        markerColor: Color = Color(0xFF1E88E5),
        textStyle: TextStyle = LocalTypography.current.c1.medium,
        strokeWidth: Float = 2f,
    ) {
        // Both line colours fall back to the theme primary colour when the model gives none.
        val aboveLineColor: Color = model.chartAboveLineColor?.toColor() ?: LocalThemeColors.current.primary
        val belowLineColor: Color = model.chartBelowLineColor?.toColor() ?: LocalThemeColors.current.primary
        val density = LocalDensity.current
        val points = model.points
        val pointsCount = points.size
        val textMeasurer = rememberTextMeasurer()

        // Insets between the canvas edge and the plot area. The same values feed the marker
        // calculation, the gesture handler and the painter, so changing one place alone would
        // misalign the marker, the touch mapping and the drawing.
        val paddingLeft = 36.dp
        val paddingRight = 10.dp
        val paddingTop = 12.dp
        val paddingBottom = 24.dp

        val minValue = model.yAxisStartValue.toFloat()
        val maxValue = model.yAxisEndValue.toFloat()
        // A zero span becomes 1 to avoid division by zero: with yAxisStartValue and yAxisEndValue
        // both 99, a value of 99 gives ratio 0 and sits on the bottom edge.
        val range = (maxValue - minValue).takeIf { it != 0f } ?: 1f

        val paddingLeftPx = with(density) { paddingLeft.toPx() }
        val paddingRightPx = with(density) { paddingRight.toPx() }
        // Shared with the gesture handler; it drives the marker fade below.
        val isScrubbing = remember { mutableStateOf(false) }
        // Zero until the first layout pass; onSizeChanged fills it in.
        val chartSize = remember { mutableStateOf<IntSize>(IntSize.Zero) }

        // The handler is recreated whenever padding, point data or callbacks change, so it never
        // holds stale points or listeners.
        val gestureHandler =
            remember(
                this,
                paddingLeftPx,
                paddingRightPx,
                pointsCount,
                onSelectedIndexChange,
                points,
                onScrubChange,
            ) {
                ScrubGestureHandler(
                    paddingLeft = paddingLeftPx,
                    paddingRight = paddingRightPx,
                    controller = this,
                    pointsCount = pointsCount,
                    onSelectedIndexChange = onSelectedIndexChange,
                    onScrubChange = onScrubChange,
                    isScrubbing = isScrubbing,
                    points = points,
                )
            }
        // pointerInput restarts its gesture coroutine when the point count or paddings change.
        val gestureModifier = Modifier.pointerInput(pointsCount, paddingLeftPx, paddingRightPx, block = gestureHandler)

        // Clamps the incoming index to the point list; with no points, coerceAtLeast(0) makes the
        // range 0..0, so the result is 0.
        val resolvedIndex = selectedIndex.coerceIn(0, (pointsCount - 1).coerceAtLeast(0))
        val targetIndicatorOffset =
            remember(chartSize.value, resolvedIndex, pointsCount, points, minValue, range) {
                // With fewer than two points there is no x step, and before measurement there is
                // no size, so the marker target stays at the origin.
                if (pointsCount < 2 || chartSize.value == IntSize.Zero) {
                    Offset.Zero
                } else {
                    val canvasWidth = chartSize.value.width.toFloat()
                    val canvasHeight = chartSize.value.height.toFloat()
                    val paddingTopPx = with(density) { paddingTop.toPx() }
                    val chartRight = canvasWidth - paddingRightPx
                    val chartBottom = canvasHeight - with(density) { paddingBottom.toPx() }
                    val availableWidth = chartRight - paddingLeftPx
                    val availableHeight = chartBottom - paddingTopPx
                    val point = points.getOrNull(resolvedIndex)
                    val value = point?.value?.toFloat() ?: 0f
                    // Points are spread evenly across the plot width. Example: canvas width 400
                    // px, left inset 90 px, right inset 25 px gives an available width of 285 px;
                    // index 2 of 5 points maps to 2/4 × 285 + 90 = 232.5 px.
                    val xPos =
                        resolvedIndex.toFloat() / (pointsCount - 1).coerceAtLeast(1) * availableWidth + paddingLeftPx
                    // Example: axis 99 to 100 with value 99.5 gives ratio 0.5, halfway up the plot
                    // area. Values outside the axis are clamped to the top or bottom edge.
                    val valueRatio =
                        ((value - minValue) / range)
                            .coerceIn(0f, 1f)
                    val yPos = chartBottom - (valueRatio * availableHeight)
                    Offset(xPos, yPos)
                }
            }
        // Both axes use a non-bouncing spring, but y is far stiffer, so vertical jumps between
        // points settle sooner than the horizontal slide.
        val animatedIndicatorOffsetX = animateFloatAsState(
            targetValue = targetIndicatorOffset.x,
            animationSpec =
                spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = 1500f,
                ),
            label = "chartSelectionX",
        )
        val animatedIndicatorOffsetY = animateFloatAsState(
            targetValue = targetIndicatorOffset.y,
            animationSpec =
                spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = 10_000f,
                ),
            label = "chartSelectionY",
        )
        // Marker fades fully in while scrubbing and out afterwards over 100 ms.
        val markerAlpha = animateFloatAsState(
            targetValue = if (isScrubbing.value) 1f else 0f,
            animationSpec =
                tween(
                    durationMillis = 100,
                ),
            label = "chartScrubAlpha",
        )

        // The caller's modifier comes first and the gesture modifier is chained after it, so touch
        // handling covers the whole laid-out chart box.
        Box(
            modifier = modifier.then(gestureModifier),
            contentAlignment = Alignment.TopStart,
        ) {
            Canvas(
                modifier =
                    Modifier
                        .matchParentSize()
                        .onSizeChanged {
                            // Each size change re-keys the marker-offset calculation above.
                            chartSize.value = it
                        },
                onDraw =
                    remember(
                        pointsCount,
                        model,
                        minValue,
                        range,
                        gridColor,
                        textMeasurer,
                        textStyle,
                        lineColor,
                        pointColor,
                        points,
                        strokeWidth,
                        belowLineColor,
                        aboveLineColor,
                        markerAlpha,
                        animatedIndicatorOffsetX,
                        animatedIndicatorOffsetY,
                        markerColor,
                    ) {
                        // The painter receives the remembered State holders (markerAlpha,
                        // chartSize, the animated offsets) rather than their values. The remember
                        // keys therefore see the same objects on each frame, and the draw lambda
                        // is not rebuilt on every animation frame.
                        TrendChartPainter(
                            pointsCount,
                            model,
                            paddingLeft,
                            paddingRight,
                            paddingTop,
                            paddingBottom,
                            pointColor,
                            points,
                            strokeWidth,
                            belowLineColor,
                            aboveLineColor,
                            markerColor,
                            gridColor,
                            textMeasurer,
                            textStyle,
                            lineColor,
                            minValue,
                            range,
                            markerAlpha,
                            chartSize,
                            animatedIndicatorOffsetX,
                            animatedIndicatorOffsetY,
                        )
                    },
            )
        }
    }

    /**
     * Static helpers with no composition state, callable from the gesture code and from tests.
     */
    companion object {
        /**
         * Clamps targetIndex like resolvedIndex does and reports that point's value, or 0 when the
         * point is missing or has no value. Example: with 3 points, a target of 7 reports index 2.
         */
        @JvmStatic
        internal fun notifySelection(
            pointsCount: Int,
            targetIndex: Int,
            points: List<ObservabilityProductChartValueModel>,
            onSelectedIndexChange: (ChartScrub) -> Unit,
        ) {
            val safeIndex = targetIndex.coerceIn(0, (pointsCount - 1).coerceAtLeast(0))
            val point = points.getOrNull(safeIndex)
            onSelectedIndexChange(
                ChartScrub(
                    index = safeIndex,
                    value = point?.value?.toFloat() ?: 0f,
                ),
            )
        }

        // Maps a position between minValue and maxValue to the nearest point index.
        @JvmStatic
        internal fun indexForValue(
            pointsCount: Int,
            value: Float,
            minValue: Float,
            maxValue: Float,
        ): Int {
            // With zero or one point, index 0 is the only answer.
            if (pointsCount <= 1) {
                return 0
            }
            // Spans smaller than 1 are treated as 1, which also keeps the division below away from
            // zero.
            val range = (maxValue - minValue).coerceAtLeast(1f)
            val clampedValue = value.coerceIn(minValue, maxValue)
            val ratio = ((clampedValue - minValue) / range).coerceIn(0f, 1f)
            val lastIndex = pointsCount - 1
            // Example: 5 points over 0 to 100; a value of 60 gives 0.6 × 4 = 2.4, which rounds to
            // 2, while 65 gives 2.6, which rounds to 3.
            return (ratio * lastIndex)
                .roundToInt()
                .coerceIn(0, lastIndex)
        }
    }
}
