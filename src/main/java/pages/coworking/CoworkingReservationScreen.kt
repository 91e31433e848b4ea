/*
 * Builds the coworking reservation screen from the view model's state4 flow. While the state is
 * null, a grey placeholder is shown; once a model arrives, a stack of cards is built from it. The
 * scaffold header always shows the title card and is given the same cast state, so it shows an
 * empty title while loading. Each body card reads one field of the model and emits nothing when
 * that field is null, or for lists has no items according to ListUtils.hasItems, so sections
 * disappear independently. Only the schema card reacts to input, passing taps to the view model's
 * openSchema.
 */
package pages.coworking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.files.model.SharedColor
import app.theme3.LocalTypography
import controls.toColor
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import controls.screen.VerticalSpacer
import coworking.reservation.CoworkingReservationModel
import utils.ListUtils
import viewmodels.coworking.CoworkingReservationViewModel

@Composable
fun CoworkingReservationScreen(viewModel: CoworkingReservationViewModel) {
    // collectAsState subscribes to the flow and recomposes the screen on every emission; the
    // as-casts below assume any non-null value is a CoworkingReservationModel.
    val state = viewModel.state4.collectAsState()
    ScreenScaffold(
        viewModel = viewModel,
        header = {
            HeadingCard(viewModel, state.value as CoworkingReservationModel?)
        },
    ) { _, _ ->
        val data = state.value as CoworkingReservationModel?
        if (data == null) {
            // A null model replaces the whole body with the placeholder, so no card is composed
            // until data is present.
            Shimmer()
        } else {
            // The calls run top to bottom in this order. The date card adds no spacer of its own
            // and uses its top padding instead, while every later card puts a spacer before
            // itself, so gaps appear only between cards that are actually shown.
            DateTimeCard(data)

            DescriptionCard(data)

            InfoCard(data)

            AttendeesCard(data)

            SchemaCard(viewModel, data)
        }
    }
}

// Loading placeholder: one heading block followed by two section blocks.
@Composable
fun Shimmer() {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.paddingLarge),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
    ) {
        ShimmerLine(0.7f)
        ShimmerLine(0.4f)
    }
    // Each placeholder section is preceded by a spacer, matching the spacer that the real cards
    // after the date card insert.
    repeat(2) {
        VerticalSpacer(Dimens.spacerHeight)
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.paddingLarge),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
        ) {
            ShimmerLine(0.5f)
            ShimmerLine(1f)
            ShimmerLine(0.8f)
        }
    }
}

@Composable
private fun ShimmerLine(widthFraction: Float) {
    // Each bar is 16dp tall and takes a fraction of the parent width, so 0.5f gives half the
    // width. Clip comes before background so the grey fill gets rounded corners; swapping them
    // would paint square corners.
    Box(
        modifier = Modifier
            .fillMaxWidth(widthFraction)
            .height(16.dp)
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(Color.LightGray)
    )
}

@Composable
fun HeadingCard(viewModel: CoworkingReservationViewModel, data: CoworkingReservationModel?) {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.paddingLarge),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
    ) {
        // orEmpty turns both a null model and a null title into an empty string, so the header
        // renders without content during loading instead of failing.
        Text(
            text = data?.title.orEmpty(),
            color = LocalThemeColors.current.textPrimary,
            style = LocalTypography.current.p3.medium,
        )
    }
}

@Composable
fun DateTimeCard(data: CoworkingReservationModel?) {
    val dateTimes = data?.dateTimes
    // A null list and an empty list both skip the whole row, so no background strip appears
    // without entries.
    if (dateTimes != null && ListUtils.hasItems(dateTimes)) {
        // height(IntrinsicSize.Min) sizes the row to its tallest column, which gives the
        // fillMaxHeight dividers a bounded height to stretch to.
        Row(
            modifier = Modifier
                .padding(top = Dimens.paddingMedium, bottom = Dimens.paddingSmall + Dimens.paddingExtraSmall)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .background(LocalThemeColors.current.backgroundSecondary)
                .padding(horizontal = 16.dp, vertical = 10.dp),
        ) {
            // Every entry gets an equal share of the row width.
            val weight = 1f / dateTimes.size
            // remember keeps the parsed colour across recompositions so the string is not parsed
            // on every pass; if parse yields null, the dividers fall back to transparent.
            val dividerColor = remember { SharedColor.parse("#25265E1A")?.toColor() }
            // A divider is drawn only before entries after the first, so n entries get n-1
            // dividers; with 3 entries, each column has weight 1/3 and there are 2 dividers, and
            // the dividers' fixed widths are taken out before the weights share the rest.
            dateTimes.forEachIndexed { index, item ->
                if (index != 0) {
                    // The end padding keeps a gap between each divider and the column after it.
                    VerticalDivider(
                        modifier = Modifier
                            .padding(end = Dimens.paddingSmall * 2)
                            .clip(RoundedCornerShape(2.dp))
                            .fillMaxHeight(),
                        thickness = 2.dp,
                        color = dividerColor ?: Color.Transparent,
                    )
                }
                Column(modifier = Modifier.weight(weight)) {
                    // Both lines are limited to one line with an ellipsis, so long text cannot
                    // wrap and make one column taller than the others.
                    Text(
                        text = item.title,
                        color = LocalThemeColors.current.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.p3.medium,
                    )
                    Text(
                        text = item.value,
                        color = LocalThemeColors.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.caption.regular,
                    )
                }
            }
        }
    }
}

@Composable
fun DescriptionCard(data: CoworkingReservationModel?) {
    val descriptions = data?.descriptions
    if (descriptions != null && ListUtils.hasItems(descriptions)) {
        VerticalSpacer(Dimens.spacerHeight)
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.paddingLarge),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
        ) {
            // Each element is rendered through a string template, so its toString output is what
            // appears.
            descriptions.forEach { description ->
                Text(
                    text = "$description",
                    color = LocalThemeColors.current.textPrimary,
                    style = LocalTypography.current.caption.regular,
                )
            }
        }
    }
}

@Composable
fun InfoCard(data: CoworkingReservationModel?) {
    val infos = data?.infos
    if (infos != null && ListUtils.hasItems(infos)) {
        VerticalSpacer(Dimens.spacerHeight)
        // Unlike the description card, this card uses a smaller bottom padding, which tightens the
        // space below the last line.
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.paddingLarge, bottom = Dimens.paddingSmall),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
        ) {
            infos.forEach { info ->
                Text(
                    text = "$info",
                    color = LocalThemeColors.current.textPrimary,
                    style = LocalTypography.current.caption.regular,
                )
            }
        }
    }
}

@Composable
fun AttendeesCard(data: CoworkingReservationModel?) {
    val attendees = data?.attendees
    if (attendees != null && ListUtils.hasItems(attendees)) {
        VerticalSpacer(Dimens.spacerHeight)
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.paddingLarge, bottom = Dimens.paddingSmall),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
        ) {
            attendees.forEach { attendee ->
                Text(
                    text = "$attendee",
                    color = LocalThemeColors.current.textPrimary,
                    style = LocalTypography.current.caption.regular,
                )
            }
        }
    }
}

@Composable
fun SchemaCard(viewModel: CoworkingReservationViewModel, data: CoworkingReservationModel?) {
    val schema = data?.schema
    // Schema is a single value, so only null is checked; there is no emptiness test here.
    if (schema != null) {
        VerticalSpacer(Dimens.spacerHeight)
        // clickable comes before padding, so the tap area covers the whole card including its
        // padding.
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .clickable { viewModel.openSchema() }
                .fillMaxWidth()
                .padding(Dimens.paddingLarge),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall * 2),
        ) {
            // The schema value is shown through its toString; tapping anywhere on the card, not
            // just this text, calls openSchema.
            Text(
                text = "$schema",
                color = LocalThemeColors.current.textPrimary,
                style = LocalTypography.current.p3.medium,
            )
        }
    }
}
