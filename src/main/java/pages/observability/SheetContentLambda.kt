/*
 * Shows one lazy-list item for an indicator: a shimmer placeholder of the given height while the
 * screen state is null, then the header and, if a chart model exists, a colored card with a
 * one-line title above the availability chart. The caller owns the selection and position states.
 * AvailabilityDetails writes to them through callbacks, and the next recomposition uses them to
 * swap the card title between the plain title and a scrub title.
 */
package pages.observability

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pages.home.SectionContentLambda
import observability.ObservabilityIndicatorDetailModel
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import app.util.CommonUtils
import app.ui.color.toColor
import app.ui.news.NullBasedShimmeringScreenState
import controls.screen.Dimens
import datetime.TimeValue

/**
 * The height sizes both the placeholder and the chart, so the item keeps the same height when
 * loading finishes. The selection and position states are shared with the caller, so a scrub
 * survives recreating this object.
 */
class SheetContentLambda(
    private val screenState: State<ObservabilityIndicatorDetailModel?>,
    private val height: Dp,
    private val controller: SliderController,
    private val selection: MutableState<ChartScrub?>,
    private val position: MutableIntState
) {
    /**
     * Declared on LazyItemScope so it can be called only inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.content() {
        val shimmerModifier = Modifier.fillMaxWidth()
        NullBasedShimmeringScreenState(
            screenState.value,
            shimmerModifier,
            placeholder = SectionContentLambda(height)
        ) {
            val chartModel = sliChart
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                controller.IndicatorHeader(this@NullBasedShimmeringScreenState)
                if (chartModel != null) {
                    // Recomputed only when the selection or the chart model changes.
                    val textTitle = remember(selection.value, chartModel) {
                        // A non-null selection means the user is scrubbing, so the scrub title is
                        // used.
                        if (selection.value != null) {
                            // Drop trailing zeros and a dangling decimal separator
                            val formatValue = String.format("%.2f", selection.value?.value)
                                .trimEnd('0')
                                .trimEnd('.', ',')
                            // The date comes from the point at the selection's index in the
                            // current screen state, using index 0 when the selection has none, and
                            // is formatted as a local time of day.
                            val keepTitle = screenState.value?.sliChart
                                ?.points
                                ?.get(selection.value?.index ?: 0)
                                ?.date
                                ?.let { CommonUtils.formatTime(TimeValue(it.dateTime.toLocalTime())) }
                            // %.2f always writes a separator, which stops the zero trim before the
                            // integer part. For example, 99.50 becomes "99.5", and 100.00 becomes
                            // "100." and then "100". Each placeholder is replaced literally and
                            // case-sensitively, and {date} becomes empty when no date was found.
                            chartModel.scrubTitle
                                .replace("{value}", formatValue, false)
                                .replace("{date}", keepTitle ?: "", false)
                        } else {
                            // Without a selection the chart's own title is shown.
                            chartModel.title
                        }
                    }
                    // The vertical padding is half the horizontal padding.
                    val keepHorizontalPadding = Dimens.contentPadding
                    // The card uses the chart's own color when it has one, otherwise the theme's
                    // card background.
                    Column(
                        modifier = Modifier
                            .padding(
                                horizontal = keepHorizontalPadding,
                                vertical = keepHorizontalPadding / 2
                            )
                            .clip(RoundedCornerShape(Dimens.cornerRadius))
                            .background(
                                chartModel.color?.toColor() ?: LocalThemeColors.current.cardBackground
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A single line stops a long scrub title from changing the card's height.
                        Text(
                            textTitle,
                            style = LocalTypography.current.p4.style,
                            color = LocalThemeColors.current.textPrimary,
                            maxLines = 1,
                            modifier = Modifier.padding(top = 16.dp)
                        )

                        // The chart gets the current position and two setters. Writing position or
                        // selection recomposes this item, and a new selection also recomputes the
                        // remembered title above.
                        controller.AvailabilityDetails(
                            chartModel,
                            position.intValue,
                            { position.intValue = it },
                            { selection.value = it },
                            modifier = Modifier
                                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 16.dp)
                                .fillMaxWidth()
                                .height(height)
                        )
                    }
                }
            }
        }
    }
}
