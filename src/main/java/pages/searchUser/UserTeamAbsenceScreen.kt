/*
 * Draws a month view of team absences: a header with the month name and switch buttons, a
 * horizontally scrolling row of day numbers, and for each user a name above a day grid with
 * coloured bars for that user's absence entries. UserTeamAbsenceScreen wraps Content in a
 * scaffold, and Content collects the view model's state flows. Content shows ContentShimmer until
 * the selected date, the user list and the day list are all non-null. AbsenceMonthSection passes
 * one ScrollState to the day header and to every user row, so they all scroll together. Every
 * horizontal position is a whole multiple of cellWidth, which keeps day numbers, grid cells and
 * bars aligned.
 */
package pages.searchUser

import absence.AbsenceEntry
import absence.UserAbsence
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.fragment.app.FragmentActivity
import app.util.CommonUtils
import calendar.AbsenceMonthRequest
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import calendar.findEntry
import dates.SimpleDate
import definitions.extensions.tooltip
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import controls.screen.ScreenScaffold
import controls.screen.VerticalSpacer
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale
import controls.toColor
import ru.telvolin.app.R
import app.ui.shimmer.ShimmerBox
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import userview.UserNameFormat
import userview.UserView
import userview.UserViewOrientation
import userview.UserViewSize
import utils.toMonth
import viewmodels.employees.UserTeamAbsenceViewModel

/**
 * Width of one day column; grid widths, bar offsets and the initial scroll position are all
 * multiples of it, so a 31-day month is 744dp wide.
 */
val cellWidth = 24.dp
val rowHeight = 24.dp
/**
 * Bars are 4dp lower than rowHeight and are centred vertically in the row, so the grid shows above
 * and below them.
 */
val dateBarHeight = 20.dp
val borderWidth = 1.dp
val switchButtonSize = 32.dp
val headerTopPadding = 14.dp

val cornerRadius = 8.dp
val barCornerRadius = 8.dp
val verticalSpacing = 8.dp
val shimmerPadding = 32.dp
val shimmerHeaderHeight = 24.dp
val sectionSpacing = rowHeight
/**
 * Matches the height of an ExtraSmall UserView, so the shimmer name lines take the same space as
 * the real names.
 */
val shimmerLineHeight = UserViewSize.ExtraSmall.height

/**
 * Fill used for a bar whose entry has no backgroundColor.
 */
val defaultBarColor = Color(0xFF8CC63E)

/**
 * Month names in MonthHeader are always formatted and capitalised with this locale, whatever the
 * device locale is.
 */
val russianLocale: Locale = Locale.forLanguageTag("ru")

@Composable
fun Content(model: UserTeamAbsenceViewModel){
    // The three states are read separately, and any one of them being null shows the shimmer
    // instead of the calendar.
    val currentMonth = model.selectedDateState.collectAsState()
    val users = model.absencesState.collectAsState()
    val absence = model.teamNameState.collectAsState()
    val scrollState = rememberScrollState()

    val monthValue = currentMonth.value ?: run {
        ContentShimmer()
        return
    }

    val userList = users.value ?: run {
        ContentShimmer()
        return
    }

    // The value of teamNameState is passed on as the per-day entry list (days) that colours the
    // header and the grid.
    val timeline = absence.value ?: run {
        ContentShimmer()
        return
    }

    // The selected date is reduced to a YearMonth, and this month drives the header text, the day
    // count and the initial scroll.
    val month = monthValue.toMonth()

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding)
            .padding(vertical = Dimens.verticalPadding)
    ){
        // When the context is not a FragmentActivity, onPick is null, so the month title is not
        // clickable.
        AbsenceMonthSection(
            month = month,
            items = userList,
            days = timeline,
            scrollState = scrollState,
            onPrev = MonthStepAction(month, model, 0),
            onNext = MonthStepAction(month, model, 1),
            // The month's title opens the calendar's date picker; the chosen day's month shows.
            onPick = (LocalContext.current as? FragmentActivity)?.let { host ->
                { CommonUtils.showDatePicker(host, monthValue.value) { date -> date?.let { model.setSelectedDate(AbsenceMonthRequest(it)) } } }
            },
        )
    }
}

/**
 * One user's line: the name on top, then a rounded row holding the day grid with that user's bars
 * drawn over it.
 */
@Composable
fun UserAbsenceRow(
    year: Int,
    monthValue: Int,
    daysInMonth: Int,
    days: List<AbsenceEntry>,
    user: UserAbsence,
    scrollState: ScrollState,
    nameWidth: Dp,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = Dimens.spacingSmall)
    ) {
        // With no fullName the row shows only the grid and bars, with no name line.
        user.fullName?.let { userName ->
            UserView(
                modifier = Modifier
                    // Keeps the name in place while the calendar scrolls horizontally
                    .offset { IntOffset(scrollState.value, 0) }
                    .width(nameWidth)
                    .padding(vertical = Dimens.spacingExtraSmall),
                name = userName,
                nameFormat = UserNameFormat.FirstNameAndLastName,
                size = UserViewSize.ExtraSmall,
                orientation = UserViewOrientation.Row,
                subtitle = null,
                isClickable = false,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // The outer box clips to rounded corners, so bars touching the first or last day do not
        // stick out past the grid's border.
        Box(
            Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .clip(RoundedCornerShape(cornerRadius)),
        ) {
            // Sized to the whole month rather than the screen, so it is this box that overflows
            // and is scrolled by the parent horizontalScroll.
            Box(
                Modifier
                    .width(cellWidth * daysInMonth)
                    .height(rowHeight)
            ) {
                CalendarGrid(
                    year = year,
                    monthValue = monthValue,
                    daysInMonth = daysInMonth,
                    days = days,
                )

                // Sorted by start date so that, where bars overlap, the later-starting bar is
                // drawn on top, since later Box children draw over earlier ones.
                user.entries.sortedBy { it.startDate }.forEach { entry ->
                    DateRangeBar(
                        item = entry,
                        year = year,
                        monthValue = monthValue,
                        daysInMonth = daysInMonth,
                    )
                }
            }
        }
    }
}

/**
 * Lays out the month header and the scrollable calendar for all users, using the one scrollState
 * it is given.
 */
@Composable
fun AbsenceMonthSection(
    month: YearMonth,
    items: List<UserAbsence>,
    days: List<AbsenceEntry>,
    scrollState: ScrollState,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onPick: (() -> Unit)? = null,
) {
    val daysInMonth = month.lengthOfMonth()

    val density = LocalDensity.current

    // Runs again on every month change. For the current month it scrolls so today's column is at
    // the left edge; for example, on the 15th dayIndex is 14 and the offset is 336dp converted to
    // pixels. Any other month scrolls back to day 1.
    LaunchedEffect(month) {
        val today = LocalDate.now()
        val dayIndex = if (YearMonth.from(today) == month) today.dayOfMonth - 1 else 0
        scrollState.scrollTo(with(density) { (cellWidth * dayIndex).roundToPx() })
    }

    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dimens.cornerRadiusLarge))
            .padding(vertical = Dimens.verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MonthHeader(
            month = month,
            onPrev = onPrev,
            onNext = onNext,
            onPick = onPick,
        )

        // BoxWithConstraints gives the visible width, which each row uses as its name width, so a
        // name fills the viewport and not the wider scrolled content.
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            Column(
                Modifier.horizontalScroll(scrollState)
            ) {
                CalendarDaysHeader(
                    year = month.year,
                    monthValue = month.monthValue,
                    daysInMonth = daysInMonth,
                    days = days,
                )

                items.forEach { user ->
                    UserAbsenceRow(
                        year = month.year,
                        monthValue = month.monthValue,
                        daysInMonth = daysInMonth,
                        days = days,
                        user = user,
                        scrollState = scrollState,
                        nameWidth = this@BoxWithConstraints.maxWidth,
                    )
                }
            }
        }
    }
}

/**
 * A row of day numbers with the same width and cell size as CalendarGrid, so each number sits over
 * its column.
 */
@Composable
fun CalendarDaysHeader(
    year: Int,
    monthValue: Int,
    daysInMonth: Int,
    days: List<AbsenceEntry>,
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = headerTopPadding)
            .clip(RoundedCornerShape(cornerRadius)),
    ) {

        Row(
            modifier = Modifier.width(cellWidth * daysInMonth),
        ) {
            repeat(daysInMonth) { index ->
                val day = index.inc()
                // remember keeps the SimpleDate for each cell across recompositions until year,
                // month or day changes.
                val date = remember(year, monthValue, day) { SimpleDate(year, monthValue, day) }
                // An entry that findEntry returns for this date can recolour the day number; with
                // none, the secondary text colour is used.
                val item = findEntry(days, date)

                Text(
                    text = day.toString(),
                    color = item?.dayTextColor?.toColor() ?: LocalThemeColors.current.textSecondary,
                    style = LocalTypography.current.caption.small,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier
                        .width(cellWidth)
                        .padding(bottom = Dimens.spacingSmall),
                )
            }

        }

    }
}

/**
 * Background grid for one user row: a cell per day, filled and separated using the entry findEntry
 * returns for that date.
 */
@Composable
fun CalendarGrid(
    year: Int,
    monthValue: Int,
    daysInMonth: Int,
    days: List<AbsenceEntry>,
) {
    // Half-transparent theme border colour used for the outer frame and for any separator whose
    // day has no borderColor.
    val grayColor = LocalThemeColors.current.border.copy(alpha = 0.5f)

    Box(
        Modifier
            .fillMaxSize()
            .border(borderWidth, grayColor, RoundedCornerShape(cornerRadius)),
    ) {

        Row(
            Modifier
                .fillMaxSize(),
        ) {
            repeat(daysInMonth) { index ->
                val day = index.inc()
                val date = remember(year, monthValue, day) { SimpleDate(year, monthValue, day) }
                val item = findEntry(days, date)
                // The separator to the right of a cell takes the colour of that cell's day, so a
                // coloured day changes only its right-hand line.
                val lineColor = item?.borderColor?.toColor() ?: grayColor

                Box(
                    Modifier
                        .width(cellWidth)
                        .fillMaxHeight()
                        .background(item?.backgroundColor?.toColor() ?: Color.Transparent)
                        .drawBehind {
                            // Separator between neighbouring day cells
                            if (index < daysInMonth - 1) {
                                // Drawn on the cell's right edge for all days but the last,
                                // because the outer rounded border already closes the last cell.
                                drawLine(
                                    lineColor,
                                    Offset(size.width, 0f),
                                    Offset(size.width, size.height),
                                    borderWidth.toPx(),
                                )
                            }
                        },
                )
            }
        }
    }
}

/**
 * Places one absence bar over the grid, clipped to the shown month, and optionally shows a tooltip
 * on tap.
 */
@Composable
fun BoxScope.DateRangeBar(
    item: AbsenceEntry,
    year: Int,
    monthValue: Int,
    daysInMonth: Int,
) {
    val fromDate = SimpleDate(year, monthValue, 1)
    val toDate = SimpleDate(year, monthValue, daysInMonth)

    // An entry with no start date draws nothing; an entry with no end date becomes a one-day bar.
    val from = item.startDate ?: return
    val to = item.endDate ?: from

    // Entries that end before the 1st or start after the last day of the month are skipped.
    if (to < fromDate || from > toDate) return

    // Clamping keeps both ends inside the month, so dayOfMonth below is taken from the shown
    // month. For example, an entry from 28 March to 3 April, shown in April, gives startDay 1,
    // barDays 3, a width of 72dp and an offset of 0.
    val visibleFrom = if (from < fromDate) fromDate else from
    val visibleTo = if (to > toDate) toDate else to
    val startDay = visibleFrom.localDate.dayOfMonth
    val barDays = (visibleTo.localDate.dayOfMonth - startDay + 1)

    val barWidth = cellWidth * barDays
    val offsetX = cellWidth * (startDay - 1)

    // A null or blank tooltip turns off both the click handler and the tooltip.
    val tooltipText = item.tooltip?.takeIf { !it.isBlank() }

    // Counts taps on the bar; it stays 0 until the first tap, so no tooltip is attached before
    // then.
    var clickCount by remember { mutableStateOf(0) }

    val barShape = RoundedCornerShape(barCornerRadius)

    val barColor = item.backgroundColor?.toColor() ?: defaultBarColor

    // With no borderColor the border width is 0, so no outline is drawn.
    val barBorderWidth = if (item.borderColor != null) borderWidth else 0.dp

    val borderColor = item.borderColor?.toColor() ?: Color.Transparent

    val clickModifier = if (tooltipText != null) {
        Modifier.clickable { clickCount++ }
    } else {
        Modifier
    }

    // Modifier order matters: offset and size place the bar, clip comes before background and
    // border so both follow the rounded shape, and the click area is the clipped bar.
    val barModifier = Modifier
        .offset(x = offsetX)
        .width(barWidth)
        .height(dateBarHeight)
        .align(Alignment.CenterStart)
        .clip(barShape)
        .background(barColor)
        .border(barBorderWidth, borderColor, barShape)
        .then(clickModifier)

    if (tooltipText != null && clickCount > 0) {
        // Re-keyed on every click so the tooltip is shown again
        key(clickCount) {
            DateRangeBarContent(
                modifier = barModifier.tooltip(tooltipText),
                item = item,
            )
        }
    } else {
        DateRangeBarContent(
            modifier = barModifier,
            item = item,
        )
    }
}

/**
 * Shows the entry's label centred in the bar; the modifier from DateRangeBar sets its size,
 * colours and click handling.
 */
@Composable
fun DateRangeBarContent(
    modifier: Modifier,
    item: AbsenceEntry,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ){
        // A null or blank label leaves the bar as an empty coloured box.
        val text = item.label
            ?.takeIf { !it.isBlank() }
            ?: return@Box

        val typography = LocalTypography.current.label.medium
        // Label text is white unless the entry gives a textColor.
        val color = item.textColor?.toColor() ?: Color.White

        Text(
            text = text,
            color = color,
            style = typography,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(horizontal = Dimens.spacingExtraSmall),
        )
    }
}

/**
 * The month title and the previous/next buttons; the title takes all free width, so the buttons
 * sit at the right end.
 */
@Composable
fun MonthHeader(
    month: YearMonth,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    onPick: (() -> Unit)? = null,
) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // FULL_STANDALONE gives the nominative month name, and the first letter is uppercased
        // because that name can start in lowercase.
        val monthName = month.month
            .getDisplayName(java.time.format.TextStyle.FULL_STANDALONE, russianLocale)
            .replaceFirstChar { it.uppercase(russianLocale) }

        Text(
            text = "$monthName ${month.year}",
            style = LocalTypography.current.title.large,
            color = LocalThemeColors.current.textPrimary,
            modifier = Modifier.weight(1f).then(if (onPick != null) Modifier.clickable { onPick() } else Modifier),
        )

        MonthSwitchButton(
            icon = R.drawable.ic_chevron_left_size_24_style_outline,
            onClick = onPrev,
        )

        HorizontalSpacer(Dimens.spacingSmall)

        MonthSwitchButton(
            icon = R.drawable.ic_chevron_right_size_24_style_outline,
            onClick = onNext,
        )
    }
}

/**
 * Square rounded button that shows an icon and calls onClick on tap; the icon has no content
 * description.
 */
@Composable
fun MonthSwitchButton(
    icon: Int,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(switchButtonSize)
            .clip(RoundedCornerShape(Dimens.cornerRadiusLarge))
            .background(LocalThemeColors.current.surfaceSecondary)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = LocalThemeColors.current.iconPrimary,
        )
    }
}

/**
 * Placeholder laid out like the real screen and built from the same size constants: a month title
 * bar, a day-header bar, and then five name-and-row pairs.
 */
@Composable
fun ContentShimmer() {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding)
            .padding(vertical = Dimens.verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = verticalSpacing)
                .padding(bottom = shimmerPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only 42% of the width, standing in for the month title.
            ShimmerBox(
                Modifier
                    .height(shimmerHeaderHeight)
                    .fillMaxWidth(0.42f)
                    .clip(RoundedCornerShape(cornerRadius)),
            )
        }

        ShimmerBox(
            Modifier
                .fillMaxWidth()
                .height(sectionSpacing)
                .clip(RoundedCornerShape(cornerRadius)),
        )

        VerticalSpacer(Dimens.verticalPadding)

        // Each pass draws a name line at 82% width and then a full-width bar of rowHeight, like
        // one UserAbsenceRow.
        repeat(5) {
            ShimmerBox(
                Modifier
                    .fillMaxWidth(0.82f)
                    .padding(vertical = Dimens.spacingExtraSmall)
                    .height(shimmerLineHeight)
                    .clip(RoundedCornerShape(cornerRadius)),
            )

            VerticalSpacer(Dimens.spacingSmall)

            ShimmerBox(
                Modifier
                    .fillMaxWidth()
                    .height(rowHeight)
                    .clip(RoundedCornerShape(cornerRadius)),
            )

            VerticalSpacer(Dimens.spacingSmall)
        }
    }
}

/**
 * Entry point that puts the absence calendar in a ScreenScaffold, with the selected employee as
 * the title.
 */
@Composable
fun UserTeamAbsenceScreen(viewModel: UserTeamAbsenceViewModel){

    val users = viewModel.absencesState.collectAsState()
    val title = viewModel.selectedEmployeeState.collectAsState()

    // A null title shows an empty title. The content switches only on the absence list; Content
    // itself shows the shimmer while the date or day list is still null.
    ScreenScaffold(
        viewModel = viewModel,
        title = { Text(text = title.value.orEmpty()) },
        content = {
            if (users.value != null) Content(viewModel) else ContentShimmer()
        },
    )
}
