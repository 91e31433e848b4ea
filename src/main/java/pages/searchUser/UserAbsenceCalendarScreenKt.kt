/*
 * Renders an employee's absence calendar with Compose. UserAbsenceCalendarScreen collects the
 * name, absence groups and loading flag from the view model, and shows either a shimmer
 * placeholder or a lazy list of year cards. AbsenceMonth lays out a Monday-first grid of weeks.
 * Each cell is a CalendarDay, which looks its date up in the holiday and absence lists through
 * findHoliday and draws rounded bars behind the first and last days of an absence. AbsenceLegend
 * turns the labelled, coloured items of the groups into a wrapping row of swatches. The list's
 * scroll position also drives the view model's save button.
 */
package pages.searchUser

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import calendar.findHoliday
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import designsystem.InfoCard
import controls.screen.ScreenScaffold
import controls.screen.VerticalSpacer
import app.theme3.AppTheme.typography
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number
import models.HolidayGroupModel
import models.HolidayItemModel
import app.compose.locals.LocalColors
import shimmer.Shimmer
import app.ui.shimmer.ShimmerColors
import app.ui.shimmer.WithLightShimmer
import app.ui.color.resolveThemeColor
import viewmodels.employees.UserAbsenceCalendarViewModel
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

private val CardPadding = 16.dp
private val ScreenSpacing = 20.dp

private val YearCardHeight = 96.dp
private val MonthHeaderHeight = 32.dp
private val CalendarMinHeight = 20.dp
private val ShimmerHeight = 116.dp
private val WeekRowSpacing = 24.dp
private val DayCellHeight = 16.dp
private val ItemSpacing = 8.dp
private val DayNumberFontSize = 10.sp
private val LegendBoxSize = 14.dp
internal val BorderWidth = 1.dp
private val LegendCornerRadius = 4.dp

internal val DividerWidth = 1.dp

/**
 * Month headers use the standalone full Russian month name, upper-cased with the same locale.
 */
private val RussianLocale: Locale = Locale.forLanguageTag("ru")

/**
 * Puts one text per item of the group in a single row. A null label shows as "-", and a null
 * labelColor falls back to the theme's color3.
 */
@Composable
fun AbsenceYearCard(item: HolidayGroupModel) {
    InfoCard(modifier = Modifier.fillMaxWidth()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
        ) {
            item.items.forEach { holidayItem: HolidayItemModel ->
                Text(
                    text = holidayItem.label ?: "-",
                    style = typography.body.regular,
                    color = holidayItem.labelColor?.resolveThemeColor() ?: LocalColors.current.color3,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}

@Composable
fun AbsenceMonth(
    modifier: Modifier,
    year: Int,
    month: Month,
    holidays: List<HolidayGroupModel>,
    absences: List<HolidayGroupModel>,
) {
    // Keyed on year and month, so the YearMonth is rebuilt only when either one changes.
    val selectedMonth = remember(year, month) {
        YearMonth.of(year, month)
    }
    // Monday-based offset of the first day of the month
    val startWeekdayOffset = selectedMonth.atDay(1).dayOfWeek.value - 1
    val monthLength = selectedMonth.lengthOfMonth()
    // Ceiling of (offset + length) / 7. A 31-day month starting on Sunday has offset 6, so (31 + 6
    // + 6) / 7 = 6 rows. A 28-day month starting on Monday gives (28 + 0 + 6) / 7 = 4 rows.
    val weeksInMonth = (monthLength + startWeekdayOffset + 6) / 7

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val monthName = month.getDisplayName(TextStyle.FULL_STANDALONE, RussianLocale).uppercase(RussianLocale)
        Text(
            modifier = Modifier.padding(bottom = Dimens.titlePadding),
            text = monthName,
            style = typography.body.regular,
            color = LocalColors.current.color3,
            maxLines = 1,
        )
        repeat(weeksInMonth) { weekIndex: Int ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each column maps to day = weekIndex * 7 + column - offset + 1. With offset 2
                // (the month starts on Wednesday), row 0 column 0 gives -1 and becomes a spacer,
                // while column 2 gives day 1.
                repeat(7) { dayOfWeekIndex: Int ->
                    val dayIndex = weekIndex * 7 + dayOfWeekIndex - startWeekdayOffset + 1
                    // Cells outside 1..monthLength get a spacer with the same weight and height,
                    // so columns stay aligned in every row.
                    if (dayIndex in 1..monthLength) {
                        CalendarDay(
                            modifier = Modifier.weight(1f),
                            day = LocalDate(year, month.value, dayIndex),
                            holidays = holidays,
                            absences = absences,
                        )
                    } else {
                        Spacer(
                            modifier = Modifier.weight(1f).height(DayCellHeight),
                        )
                    }
                }
            }
            // Spacing goes only between rows, not after the last one.
            if (weekIndex < weeksInMonth - 1) {
                VerticalSpacer(Dimens.smallSpacing)
            }
        }
    }
}

/**
 * Flattens the items of all groups in order. It drops items with a null or blank label or with no
 * background colour, then keeps only the first item for each label. When nothing is left, it
 * returns without emitting any layout.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AbsenceLegend(groups: List<HolidayGroupModel>) {
    val legendItems = buildList {
        groups.forEach { group ->
            addAll(group.items)
        }
    }.filterNot { it.label.isNullOrBlank() }
        .filter { it.backgroundColor != null }
        .distinctBy { it.label }
    if (legendItems.isEmpty()) return
    FlowRow(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.smallSpacing),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
    ) {
        // The item's labelColor becomes the swatch border. The background colour fills the swatch.
        legendItems.forEach { item: HolidayItemModel ->
            LegendItem(
                label = item.label.orEmpty(),
                background = item.backgroundColor?.resolveThemeColor() ?: Color.Transparent,
                color = item.labelColor?.resolveThemeColor(),
            )
        }
    }
}

/**
 * Draws a small rounded swatch followed by its label. Clipping comes before the background so the
 * fill takes the rounded shape. The border is added only when a colour is given.
 */
@Composable
fun LegendItem(
    label: String,
    background: Color,
    color: Color?,
) {
    val borderModifier = if (color != null) {
        Modifier.border(
            width = BorderWidth,
            shape = RoundedCornerShape(LegendCornerRadius),
            color = color,
        )
    } else {
        Modifier
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(LegendBoxSize)
                .clip(RoundedCornerShape(LegendCornerRadius))
                .background(color = background)
                .then(borderModifier),
        )
        HorizontalSpacer(Dimens.smallSpacing)
        Text(
            text = label,
            style = typography.caption.regular,
            color = LocalColors.current.color3,
        )
    }
}

@Composable
fun CalendarDay(
    modifier: Modifier,
    day: LocalDate,
    holidays: List<HolidayGroupModel>,
    absences: List<HolidayGroupModel>,
) {
    // Each lookup gives the group from that list that findHoliday matches for this day, or null
    // when there is none.
    val holiday = holidays.findHoliday(day)
    val absenceDay = absences.findHoliday(day)
    // A month boundary also starts or ends the highlighted range
    val isAbsenceStart = absenceDay != null && (day == absenceDay.from || day.dayOfMonth == 1)
    // An absence ends on its `to` date, or on `from` when `to` is null. It also ends on the last
    // day of the month. For an absence from Jan 28 to Feb 3, Jan 31 counts as an end and Feb 1 as
    // a start, so each month's grid closes its own segment.
    val isAbsenceEnd = absenceDay != null && (day == (absenceDay.to ?: absenceDay.from) || day.dayOfMonth == YearMonth.of(day.year, day.month.number).lengthOfMonth())

    // Paints backgroundColor behind start days. The cell width (named height here) defines a side
    // margin p = (width - 16dp) / 2. A day that is both start and end gets a 16dp square at x = p,
    // centred under the number. A start-only day gets a bar from x = p to the right edge: with a
    // 40dp cell, p = 12 and the bar is 28dp wide. The when has no else branch, so days inside a
    // range draw nothing here.
    val absenceStartBackgroundModifier = absenceDay?.backgroundColor?.resolveThemeColor()?.let { color: Color ->
        Modifier.drawBehind {
            val radius = CornerRadius(10.dp.toPx(), 10.dp.toPx())
            val height = size.width.toDp()
            val endPlaceholderSize = (height - DayCellHeight) / 2
            when {
                isAbsenceStart && isAbsenceEnd -> {
                    val endOfContent = height - endPlaceholderSize
                    val contentEnd = endPlaceholderSize
                    drawRoundRect(color = color, topLeft = Offset(endPlaceholderSize.toPx(), 0f), size = Size((endOfContent - contentEnd).toPx(), DayCellHeight.toPx()), cornerRadius = radius,)
                }
                isAbsenceStart -> {
                    val y = 0f
                    val xOffset = (endPlaceholderSize).toPx()
                    val width = (height - endPlaceholderSize).toPx()
                    val barHeight = DayCellHeight.toPx()
                    drawRoundRect(color = color, topLeft = Offset(x = xOffset, y = y), size = Size(width = width, height = barHeight), cornerRadius = radius,)
                }
            }
        }
    } ?: Modifier
    // Paints labelColor behind end days, from the left edge to (width + 16dp) / 2, which is the
    // right edge of the centred square. A 40dp cell gets a 28dp bar from x = 0. This modifier
    // comes later in the chain, so on a single-day absence it draws over the start square.
    val absenceEndBackgroundModifier = absenceDay?.labelColor?.resolveThemeColor()?.let { color: Color ->
        Modifier.drawBehind {
            val height = size.width.toDp()
            when {
                isAbsenceEnd -> {
                    drawRoundRect(color = color, topLeft = Offset(0f, 0f), size = Size(width = ((height + DayCellHeight) / 2).toPx(), height = DayCellHeight.toPx()), cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx()),)
                }
            }
        }
    } ?: Modifier
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.height(DayCellHeight)
            .then(absenceStartBackgroundModifier)
            .then(absenceEndBackgroundModifier),
    ) {
        // Text colour priority: the absence's textColor, then the holiday's holidayTextColor, then
        // the theme's color3.
        Text(
            text = day.dayOfMonth.toString(),
            style = typography.caption.regular.copy(fontSize = DayNumberFontSize),
            color = absenceDay?.textColor?.resolveThemeColor() ?: holiday?.holidayTextColor?.resolveThemeColor() ?: LocalColors.current.color3,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

@Composable
fun UserAbsenceCalendarScreen(
    viewModel: UserAbsenceCalendarViewModel,
) {
    val employeeName: String by viewModel.employeeNameState.collectAsState()
    val absences: List<HolidayGroupModel> by viewModel.absencesState.collectAsState()
    val loading: Boolean by viewModel.loadingState.collectAsState()
    // Only checked against null below, to tell whether the pager currently holds an error.
    val errorState = viewModel.absencePager.flow.collectAsState()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val hasItems = absences.isNotEmpty()
    // True once the first card has scrolled out of view. derivedStateOf recomposes readers only
    // when this boolean flips, not on every scroll frame.
    val showLegend by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // Restarts only when showLegend or hasItems changes. loading and the error value are read at
    // that moment and do not retrigger it. The save button shows while the first card is visible
    // and hides once it scrolls away. The call runs in the remembered screen scope, not in the
    // effect's own coroutine.
    LaunchedEffect(showLegend, hasItems) {
        if (hasItems && !loading && errorState.value == null) {
            scope.launch {
                viewModel.showSaveButton(!showLegend)
            }
        }
    }
    ScreenScaffold(
        viewModel = viewModel,
        title = {
            Text(text = employeeName, maxLines = 1)
        },
        content = {
            if (loading && absences.isEmpty()) {
                // The shimmer appears only while loading with no data yet. A reload with absences
                // already present keeps the list on screen.
                UserAbsenceCalendarShimmer(startPadding = CardPadding, endPadding = CardPadding)
            } else {
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(ScreenSpacing),
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(start = CardPadding, end = CardPadding),
                ) {
                    // One AbsenceYearCard per group, all sharing content type "Year" so the lazy
                    // list can reuse their compositions.
                    items(items = absences, contentType = { "Year" }) { AbsenceYearCard(item = it) }
                }
            }
        },
    )
}

/**
 * Two grey placeholder blocks under a light shimmer. The second is ShimmerHeight - ScreenSpacing =
 * 116 - 20 = 96dp tall, the same as YearCardHeight.
 */
@Composable
fun UserAbsenceCalendarShimmer(
    startPadding: Dp,
    endPadding: Dp,
) {
    WithLightShimmer {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = startPadding, end = endPadding),
            verticalArrangement = Arrangement.spacedBy(ScreenSpacing),
        ) {
            Shimmer(
                modifier = Modifier.fillMaxWidth()
                    .height(ShimmerHeight),
                shape = RoundedCornerShape(10.dp),
                baseColor = ShimmerColors.Grey24,
                highlightColor = ShimmerColors.Grey12,
            )
            Shimmer(
                modifier = Modifier.fillMaxWidth()
                    .height(ShimmerHeight - ScreenSpacing),
                shape = RoundedCornerShape(10.dp),
                baseColor = ShimmerColors.Grey24,
                highlightColor = ShimmerColors.Grey12,
            )
        }
    }
}
