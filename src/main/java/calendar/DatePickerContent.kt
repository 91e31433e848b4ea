/*
 * Draws a Compose calendar picker for choosing a date range or a single date. PeriodSelector picks
 * the month shown first and builds the year list and month names, then passes them with its
 * remembered state holders to CalendarPickerContent inside a Crossfade keyed on a boolean.
 * MonthGrid stacks WeekdayHeader above one DayRow per week. Each DayRow works out start, end,
 * in-range, today and out-of-bounds flags for every cell and turns them into a shape, a background
 * and a text colour for DayCell, which layers DaySurface under the day number. Both empty cells
 * and unset selection ends are marked with -1, while DateRangeSummary, ActionButtons and
 * YearMonthPicker render the summary line, the bottom buttons and the month/year wheels.
 */
package calendar

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar2.CalendarMonth
import app.theme3.AppTheme
import app.theme.Palette
import app.theme2.ButtonSize
import app.theme2.ButtonStyle
import app.ui.button.TextButton
import app.ui.picker.RollerPicker
import ru.telvolin.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Reset/cancel and done/apply buttons of the calendar picker.
 * Labels depend on [isRangeMode] and the [PeriodOption] variant.
 */
@Composable
fun ActionButtons(
    onResetClick: () -> Unit,
    onConfirmClick: () -> Unit,
    isRangeMode: Boolean,
    selectionVariant: PeriodOption,
    resetEnabled: Boolean = true
) {
    // Both buttons get weight 0.5, so they split the row width equally, and their 6dp inner
    // paddings add up to a 12dp gap between them.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
    ) {
        // A single selection with a variant other than DATE shows "reset"; range mode or the DATE
        // variant shows "cancel". Only this button honours resetEnabled, so the confirm button is
        // always clickable.
        TextButton(
            text = stringResource(
                if (!isRangeMode && selectionVariant != PeriodOption.DATE)
                    R.string.button_label_reset
                else
                    R.string.button_label_cancel
            ),
            onClick = onResetClick,
            buttonSize = ButtonSize.LARGE,
            buttonStyle = ButtonStyle.SECONDARY,
            modifier = Modifier
                .padding(end = 6.dp)
                .weight(0.5F),
            isClickable = resetEnabled
        )
        // Uses the same condition as the first button to choose between "done" and "apply", so the
        // two labels always switch together.
        TextButton(
            text = stringResource(
                if (!isRangeMode && selectionVariant != PeriodOption.DATE)
                    R.string.button_label_done
                else
                    R.string.button_label_apply
            ),
            onClick = onConfirmClick,
            buttonSize = ButtonSize.LARGE,
            buttonStyle = ButtonStyle.PRIMARY,
            modifier = Modifier
                .padding(start = 6.dp)
                .weight(0.5F)
        )
    }
}

/**
 * Shows the number of selected days in [CalendarStyle.DAYS_COUNT] mode,
 * otherwise the selected start and end dates.
 */
@Composable
fun DateRangeSummary(
    startMillis: Long,
    endMillis: Long,
    periodInfo: CalendarStyle,
    inactiveDays: CalendarSettings
) {
    // The row has a fixed 16dp height. In the dates branch, SpaceBetween pushes the start-date
    // group to the left edge and the end-date group to the right edge. The count branch has a
    // single child, which sits at the start.
    Row(
        modifier = Modifier
            .padding(start = 32.dp, top = 13.dp, end = 32.dp, bottom = 20.dp)
            .fillMaxWidth()
            .height(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        if (periodInfo == CalendarStyle.DAYS_COUNT) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The count stays 0 when neither end is set, or when both are set but end is not
                // after start. With only a start date set, the count is 1.
                var numberOfDays = 0
                if (endMillis != -1L || startMillis != -1L) {
                    if (startMillis != -1L && endMillis == -1L) {
                        numberOfDays = 1
                    } else if (endMillis > startMillis) {
                        // Example: start on the 1st and end on the 3rd, with no inactive days. The
                        // count starts at 1, the loop tests the 1st and the 2nd and adds 1 for
                        // each, then it stops on the 3rd, giving 3. The end day itself is never
                        // tested.
                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = startMillis
                        numberOfDays = 1
                        // Walks day by day to the end date, counting only days that are not inactive
                        while (!DateUtils.isSameDay(calendar.timeInMillis, endMillis)) {
                            // Passes -1 as the column index and an empty highlighted list. DayRow,
                            // by contrast, passes the real column and its highlighted days.
                            if (!DateUtils.isInactiveDay(
                                    -1,
                                    calendar.timeInMillis,
                                    inactiveDays,
                                    emptyList<Long>()
                                )
                            ) {
                                numberOfDays++
                            }
                            // Adding one DAY_OF_MONTH rolls over month and year boundaries. The
                            // loop therefore ends only when it reaches endMillis's calendar day.
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                        }
                    }
                }

                // Exactly one day selects the singular label. Every other count, including 0,
                // selects the other label.
                val text = stringResource(
                    if (numberOfDays == 1) R.string.selected_day else R.string.selected_date
                ).uppercase(Locale.getDefault())
                Text(
                    text = text,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption.regular
                )
                // The number and its plural word appear only for a positive count. The plural word
                // is uppercased with Locale.ROOT, while the labels use the default locale.
                if (numberOfDays > 0) {
                    val numberText =
                        LocalContext.current.resources.getQuantityString(R.plurals.plurals_days, numberOfDays)
                            .uppercase(Locale.ROOT)
                    Text(
                        text = " $numberOfDays $numberText",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.caption.regular
                    )
                }
            }
        } else {
            // formatDateRange returns two nullable texts. A null stands for a side with nothing to
            // show and is covered by the fallbacks below.
            val (startDateText, endDateText) =
                DateUtils.formatDateRange(LocalContext.current, startMillis, endMillis)
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.start_date).uppercase(Locale.getDefault()) + ' ',
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.caption.regular
                )
                // When there is no start text, the generic date placeholder is shown instead.
                Text(
                    text = startDateText?.uppercase(Locale.getDefault())
                        ?: stringResource(R.string.date).uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(start = 3.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.caption.regular
                )
            }
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.end_date).uppercase(Locale.getDefault()) + ' ',
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.caption.regular
                )
                // Without an end date the start date is shown again
                Text(
                    text = endDateText?.uppercase(Locale.getDefault())
                        ?: startDateText?.uppercase(Locale.getDefault())
                        ?: stringResource(R.string.date).uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(start = 3.dp),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.caption.regular
                )
            }
        }
    }
}

/**
 * Calendar picker for selecting a date range or a single date.
 *
 * This composable switches between two views using a boolean state.
 *
 * @param todayMillis Current time in millis, used to pick the initially displayed month.
 * @param minMillis Minimum selectable date in millis.
 * @param maxMillis Maximum selectable date in millis.
 * @param startMillis Selected start date in millis, or -1.
 * @param endMillis Selected end date in millis, or -1.
 */
@Composable
fun PeriodSelector(
    selectionVariant: PeriodOption,
    periodInfo: CalendarStyle,
    inactiveDays: CalendarSettings,
    startMillis: Long,
    endMillis: Long,
    todayMillis: Long = Calendar.getInstance().timeInMillis,
    minMillis: Long,
    maxMillis: Long,
    onFromChanged: (Long) -> Unit,
    onToChanged: (Long) -> Unit,
    onConfirmClick: () -> Unit,
    onReset: () -> Unit,
    onSwitchRollPicker: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    visibleCount: Int = 0,
    highlightedDays: List<Long> = emptyList(),
    onSelectionChanged: ((String) -> Unit)? = null
) {
    // The remember block has no keys, so the month is chosen once, on first composition. Later
    // changes to startMillis, minMillis or maxMillis do not move the displayed month.
    val displayedMonth = remember {
        mutableStateOf(
            if (startMillis == -1L) {
                // No start date: today's month if today is in range, else the month of the minimum date
                if (minMillis <= todayMillis && todayMillis <= maxMillis) {
                    // Today counts as in range when it lies in [minMillis, maxMillis], inclusive
                    // at both ends. Only this branch uses createMonth; the others use
                    // createMonthOrToday.
                    DateUtils.createMonth(todayMillis)
                } else {
                    DateUtils.createMonthOrToday(minMillis)
                }
            } else {
                // A start date inside the bounds (inclusive) shows its own month. A start date
                // outside them falls back to the month of minMillis.
                if (startMillis in minMillis..maxMillis) {
                    DateUtils.createMonthOrToday(startMillis)
                } else {
                    DateUtils.createMonthOrToday(minMillis)
                }
            }
        )
    }

    // Both pickers are seeded once from the month first displayed, and are then kept across
    // recompositions.
    val yearPickerIndex = remember { mutableStateOf(displayedMonth.value.year) }
    val monthPickerIndex = remember { mutableStateOf(displayedMonth.value.month) }

    // These two calendars are used only to read the years of minMillis and maxMillis.
    val yearsMillisDistance = Calendar.getInstance().apply {
        timeInMillis = minMillis
    }
    val calendarEnd = Calendar.getInstance().apply {
        timeInMillis = maxMillis
    }

    // Builds an inclusive, ascending list of years, whichever bound is later. Example: min in 2021
    // and max in 2024 give size 2024 - 2021 + 1 = 4, so the years are 2021 to 2024. Swapping the
    // bounds yields the same list through the else branch.
    val years: Array<Int> = if (yearsMillisDistance.get(Calendar.YEAR)
        <= calendarEnd.get(Calendar.YEAR)
    ) {
        Array(
            calendarEnd.get(Calendar.YEAR) -
                    yearsMillisDistance.get(Calendar.YEAR) + 1
        ) {
            it + yearsMillisDistance.get(Calendar.YEAR)
        }
    } else {
        Array(
            yearsMillisDistance.get(Calendar.YEAR) -
                    calendarEnd.get(Calendar.YEAR) + 1
        ) {
            it + calendarEnd.get(Calendar.YEAR)
        }
    }
    // The month names are read from the resource and forwarded unchanged. YearMonthPicker indexes
    // them as Calendar months.
    val monthArray: Array<String> =
        stringArrayResource(R.array.mts_calendar_months)

    // Starts false. It is the key the Crossfade below animates on.
    val showLocalYearMonthPicker = remember { mutableStateOf(false) }
    // The outer box fills the width, wraps its content's height and paints the surface colour with
    // 32dp rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.colors.surface, RoundedCornerShape(32.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // When the boolean changes, Crossfade fades the old content out while the new content
        // fades in. The MutableState objects are passed themselves, not their current values, so
        // CalendarPickerContent works with the same instances remembered here.
        Crossfade(targetState = showLocalYearMonthPicker.value, label = "Crossfade") { showPicker ->
            CalendarPickerContent(
                showPicker,
                inactiveDays,
                highlightedDays,
                startMillis,
                endMillis,
                minMillis,
                maxMillis,
                visibleCount,
                selectionVariant,
                monthArray,
                onSwitchRollPicker,
                onSelectionChanged,
                displayedMonth,
                showLocalYearMonthPicker,
                yearPickerIndex,
                monthPickerIndex,
                onFromChanged,
                onToChanged,
                periodInfo,
                onReset,
                onConfirmClick,
                years
            )
        }
    }
}

/**
 * Grid of one month: the weekday header followed by one row per week.
 *
 * @param month            The month to show
 * @param startMillis      Selected start in millis
 * @param endMillis        Selected end in millis
 * @param minMillis        Min time in millis
 * @param maxMillis        Max time in millis
 * @param visibleCount     Padding in dp at the outer edges of the selected start and end cells
 */
@Composable
fun MonthGrid(
    month: CalendarMonth,
    inactiveDays: CalendarSettings,
    days: List<Long>,
    startMillis: Long,
    endMillis: Long,
    minMillis: Long,
    maxMillis: Long,
    onDayClicked: DateRangeSelectionHandler,
    visibleCount: Int,
) {
    // The column has a fixed 260dp height, so the grid's outer size does not depend on how many
    // weeks the month has.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(start = 20.dp, top = 4.dp, end = 20.dp)
            .height(260.dp)
    ) {
        WeekdayHeader()
        // Each week is a list of millis in which -1 marks an empty cell. `days` is passed on as
        // DayRow's highlightedDays, and the handler's onDateClick is passed as a bound function
        // reference.
        month.lazyWeeks.value.forEach { week ->
            DayRow(
                startMillis,
                endMillis,
                minMillis,
                maxMillis,
                week,
                inactiveDays,
                days,
                onDayClicked::onDateClick,
                visibleCount,
                month
            )
            // A 4dp spacer follows every week, including the last one.
            Spacer(
                modifier = Modifier
                    .height(4.dp)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Label for a weekday in calendar header.
 *
 * @param text Name of the weekday
 * @param modifier Layout modifier for positioning
 */
@Composable
fun DayOfWeekLabel(text: String, modifier: Modifier) {
    // The 16dp height matches the WeekdayHeader row, so the labels fill it exactly.
    Box(modifier = modifier.height(16.dp), contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption.regular,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Single selectable day cell in a row.
 *
 * @param isStart         Whether the day is the start of the selection
 * @param isEnd           Whether the day is the end of the selection
 * @param isToday         Whether the day is today
 * @param text            Day number text
 * @param modifier        Layout modifier
 * @param onClick         Click callback
 * @param textColor       Color of the day number
 * @param shape           Shape of the background
 * @param backgroundColor Background color of the cell
 * @param visibleCount    Padding in dp at the outer edge of the start and end cells
 */
@Composable
fun DayCell(
    isStart: Boolean,
    isEnd: Boolean,
    isToday: Boolean,
    text: String,
    modifier: Modifier,
    onClick: () -> Unit,
    textColor: Color,
    shape: Shape,
    backgroundColor: Color,
    visibleCount: Int
) {
    // The Box layers DaySurface first, as the shaped background, and the text on top of it. Both
    // are 36dp high, so ContentBox's centred text sits over the background.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        DaySurface(
            modifier,
            backgroundColor,
            shape,
            isStart,
            isEnd,
            visibleCount
        ) {}
        ContentBox {
            // Only the Text is clickable, so a tap registers within the day number's bounds rather
            // than across the whole cell.
            Text(
                text = text,
                modifier = Modifier.clickable(onClick = onClick),
                color = textColor,
            )
        }
    }
}

/**
 * Background surface for a day cell.
 *
 * @param modifier         Layout modifier
 * @param backgroundColor  Background color of the cell
 * @param shape            Shape (rounded, square)
 * @param isSelected       Adds [visibleCount] dp of start padding
 * @param isEnabled        Adds [visibleCount] dp of end padding
 * @param visibleCount     Padding in dp
 * @param content          Inner composable content
 */
@Composable
fun DaySurface(
    modifier: Modifier,
    backgroundColor: Color,
    shape: Shape,
    isSelected: Boolean,
    isEnabled: Boolean,
    visibleCount: Int,
    content: @Composable () -> Unit
) {
    // The padding comes before fillMaxWidth and height, so it shrinks the coloured area instead of
    // shifting it. Example: with visibleCount 4 and isSelected true, the background starts 4dp in
    // from the cell's left edge, still using the given shape.
    Surface(
        modifier = modifier
            .padding(
                start = (if (isSelected) visibleCount else 0).dp,
                top = 0.dp,
                end = if (isEnabled) visibleCount.dp else 0.dp,
                bottom = 0.dp
            )
            .fillMaxWidth()
            .height(36.dp),
        shape = shape,
        color = backgroundColor,
    ) {
        // DayCell passes an empty lambda here, so the surface draws only its colour and shape.
        content()
    }
}

/**
 * Box for the day cell text content.
 */
@Composable
fun ContentBox(content: @Composable () -> Unit) {
    // Uses the same 36dp height as DaySurface so that the centred text lines up with the
    // background.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * Row displaying weekday labels from the days-of-week string array resource.
 *
 * @param modifier Not applied to the layout
 */
@Composable
fun WeekdayHeader(modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .height(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each label gets weight 0.14, the same weight DayRow gives its cells, so the weekday
        // names line up with the day columns.
        stringArrayResource(R.array.mts_calendar_days_of_week).forEach { dayName ->
            DayOfWeekLabel(dayName, Modifier.weight(0.14f))
        }
    }
}

/**
 * Header row containing month/year and navigation arrows.
 */
@Composable
fun HeaderRow(content: @Composable () -> Unit) {
    // SpaceBetween places the first child at the start and the last child at the end. The end
    // padding (28dp) is smaller than the start padding (32dp).
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .padding(start = 32.dp, top = 20.dp, end = 28.dp, bottom = 8.dp)
            .fillMaxWidth()
            .height(32.dp),
        content = { content() }
    )
}

/**
 * Displays previous/next navigation buttons.
 */
@Composable
fun DoubleSurfaceRow(
    onPrev: () -> Unit,
    onNext: () -> Unit,
    )
{
    // The 72dp width fits two 32dp squares plus the 4dp end padding of the first and the 4dp start
    // padding of the second.
    Row(
        modifier = Modifier.size(72.dp, 32.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End,
        content = {
            Surface(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(32.dp),
                shape = RoundedCornerShape(12.dp),
                color = AppTheme.colors.surfaceSecondary
            ) {
                // The boxes hold the arrows and fill each rounded square so the whole square is
                // the touch target.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = onPrev)
                ) { PrevArrowIcon() }
            }
            Surface(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(32.dp),
                shape = RoundedCornerShape(12.dp),
                color = AppTheme.colors.surfaceSecondary
            ) {
                // Mirrors the previous button, with onNext and the next arrow.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = onNext)
                ) { NextArrowIcon() }
            }
        }
    )
}

/**
 * Month and year picker UI with two wheels.
 *
 * The month list is limited to the months between [startMillis] and [endMillis].
 */
@Composable
fun YearMonthPicker(
    years: Array<Int>,
    selectedYearIndex: Int,
    months: List<String>,
    currentMonth: String,
    onSelectItems: (Int, Int) -> Unit,
    startMillis: Long,
    endMillis: Long
) {
    // Both states are remembered without keys, so later changes to selectedYearIndex or
    // currentMonth do not reset them. monthState is -1 when currentMonth is not in months.
    val yearState = remember { mutableIntStateOf(selectedYearIndex) }
    val monthState = remember { mutableIntStateOf(months.indexOf(currentMonth)) }
    // One calendar is reused: it first gives the month and year of startMillis, then is set to
    // endMillis to give that date's month and year.
    val startTempCalendar = Calendar.getInstance().apply { timeInMillis = startMillis }
    val startCalendarMonth = startTempCalendar.get(Calendar.MONTH)
    val calendarMonth1 = startTempCalendar.get(Calendar.YEAR)
    startTempCalendar.timeInMillis = endMillis
    val calendarMonth2 = startTempCalendar.get(Calendar.MONTH)
    val calendarMonth3 = startTempCalendar.get(Calendar.YEAR)

    // Example: start in March 2023 and end in August 2025. Year 2023 keeps indexes 2 through 11
    // (March to December), 2025 keeps 0 through 7 (January to August), and 2024 keeps all twelve.
    // When both dates fall in one year, for example March and August, the list holds indexes 2
    // through 7.
    val tempMonths =
        if (calendarMonth1 == calendarMonth3) {
            subListSafe(startCalendarMonth, calendarMonth2 + 1, months)
        } else {
            // Compares the year value at yearState's index with the year of startMillis. Changing
            // yearState recomposes this function, which recomputes the list.
            if (years[yearState.intValue] == calendarMonth1) {
                subListSafe(startCalendarMonth, Calendar.DECEMBER + 1, months)
            } else if (years[yearState.intValue] == calendarMonth3) {
                subListSafe(
                    Calendar.JANUARY,
                    calendarMonth2 + 1,
                    months
                )
            } else {
                months
            }
        }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, top = 4.dp, bottom = 12.dp)
            .fillMaxWidth()
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The wheel shows the trimmed list, but the chosen name is mapped back to its index in
            // the full months list. That index is what the trimming above treats as a Calendar
            // month number, with January as 0.
            RollerPicker(
                tempMonths.toTypedArray(),
                tempMonths.indexOf(currentMonth),
                { month: String ->
                    monthState.intValue = months.indexOf(month)
                    // Both wheels report the year value and the full-list month index read from
                    // the two states. Moving one wheel therefore also resends the other wheel's
                    // last value.
                    onSelectItems(years[yearState.intValue], monthState.intValue)
                },
                Modifier
                    .weight(0.5f)
                    .padding(start = 12.dp, top = 16.dp, bottom = 24.dp),
                RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
            )
            // The wheel's initial position is the selectedYearIndex parameter, not yearState.
            RollerPicker(
                years,
                selectedYearIndex,
                { year: Int ->
                    yearState.intValue = years.indexOf(year)
                    onSelectItems(years[yearState.intValue], monthState.intValue)
                },
                Modifier
                    .weight(0.5f)
                    .padding(top = 16.dp, end = 12.dp, bottom = 24.dp),
                RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
            )
        }
    }
}

/**
 * Returns the items from [fromIndex] (inclusive) to [toIndex] (exclusive),
 * or only the item at [fromIndex] when both indexes are equal.
 */
fun <T> subListSafe(fromIndex: Int, toIndex: Int, list: List<T>): List<T> {
    // Example: (2, 5) returns the items at indexes 2, 3 and 4; (3, 3) returns just the item at
    // index 3; (5, 3) throws.
    if (fromIndex == toIndex) {
        return listOf(list[fromIndex])
    }
    // The equal case returns above, so this check rejects only fromIndex greater than toIndex.
    // Indexes outside the list still make subList throw IndexOutOfBoundsException.
    if (fromIndex >= toIndex) {
        throw IllegalArgumentException("fromIndex must be <= toIndex")
    }
    return list.subList(fromIndex, toIndex)
}

/**
 * One horizontal row representing a week of selectable days.
 *
 * Applies logic for valid selection, highlight, disabled days, and inactive days.
 * Empty cells are marked with -1.
 */
@Composable
fun DayRow(
    startMillis: Long,
    endMillis: Long,
    minMillis: Long,
    maxMillis: Long,
    days: List<Long>,
    inactiveDays: CalendarSettings,
    highlightedDays: List<Long>,
    onDayClick: (Long) -> Unit,
    visibleCount: Int,
    month: CalendarMonth
) {
    Row(
        modifier = Modifier.conditional(true) { fillMaxWidth() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each cell's flags are computed from its own millis, the selection ends, and its left and
        // right neighbours in the same week.
        days.forEachIndexed { index, dateMillis ->
            val isInRange = dateMillis != -1L &&
                    startMillis != -1L &&
                    endMillis != -1L &&
                    dateMillis > startMillis &&
                    dateMillis < endMillis
            // Neighbour checks treat the row edges as empty, so column 0 always has an empty
            // previous cell and the last column an empty next cell.
            val isPreviousEmpty = index - 1 < 0 || days[index - 1] == -1L
            val isNextEmpty = index + 1 >= days.size || days[index + 1] == -1L
            // Matches either the exact millis or the same calendar day, so a start stored at any
            // time of day still marks that day's cell.
            val isStart = dateMillis != -1L &&
                    startMillis != -1L &&
                    (dateMillis == startMillis || DateUtils.isSameDay(startMillis, dateMillis))
            // Without an end date the start day also counts as the end
            val isEnd = if (endMillis == -1L) {
                isStart
            } else {
                dateMillis != -1L &&
                        endMillis != -1L &&
                        (dateMillis == endMillis || DateUtils.isSameDay(endMillis, dateMillis))
            }
            val isSelected = isStart || isEnd
            // Compared against the current time on every recomposition.
            val isToday = DateUtils.isSameDay(
                dateMillis,
                Calendar.getInstance(Locale.getDefault()).timeInMillis
            )
            val startShape = RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)
            val endShape = RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp)
            // Rounds the outer edges of the selection and of each week's part of the range
            val shape: Shape = if (isSelected) {
                // Start with no end date gets all corners rounded. An end-only cell rounds its
                // right side. A start with an end date set, even on the same day, rounds its left
                // side.
                if (isStart && endMillis == -1L) {
                    RoundedCornerShape(12.dp)
                } else if (!isStart) {
                    if (!isEnd) RectangleShape else endShape
                } else {
                    startShape
                }
            } else if (isInRange) {
                // In-range cells: a last-column cell preceded by an empty cell is fully rounded. A
                // cell past column 0 with a filled left neighbour is square unless it is last or
                // followed by an empty cell, which gives right rounding. Cells in column 0 or
                // after an empty cell get left rounding.
                if (isPreviousEmpty && index == 6) {
                    RoundedCornerShape(12.dp)
                } else if (index != 0 && !isPreviousEmpty) {
                    if (index != 6 && !isNextEmpty) RectangleShape else endShape
                } else {
                    startShape
                }
            } else {
                RectangleShape
            }
            // True when the day is a calendar day before minMillis, a calendar day after
            // maxMillis, or inactive for its column index. True selects the disabled text colour
            // below.
            val isEnabled =
                dateMillis < minMillis && !DateUtils.isSameDay(dateMillis, minMillis) ||
                        dateMillis > maxMillis && !DateUtils.isSameDay(dateMillis, maxMillis) ||
                        DateUtils.isInactiveDay(index, dateMillis, inactiveDays, highlightedDays)
            // Text colour priority: today and selected first, then today, then selected, then an
            // out-of-bounds or inactive day, then the default.
            val textColor = if (isToday && isSelected) {
                Palette.selectedTodayText
            } else if (isToday) {
                AppTheme.colors.textAccent
            } else if (isSelected) {
                AppTheme.colors.textInverted
            } else if (isEnabled) {
                AppTheme.colors.textDisabled
            } else {
                AppTheme.colors.textDefault
            }
            // The range colour is dropped on start cells in the last column or followed by an
            // empty cell, start cells with no end, end cells in column 0 or preceded by an empty
            // cell. Otherwise in-range and selected cells get the range background and all others
            // stay transparent.
            val backgroundColor =
                if (isStart && index == 6 || isEnd && index == 0 || isStart && isNextEmpty ||
                    isStart && endMillis == -1L || isEnd && isPreviousEmpty
                ) {
                    Color.Transparent
                } else if (isInRange) {
                    AppTheme.colors.rangeBackground
                } else if (!isSelected) {
                    Color.Transparent
                } else {
                    AppTheme.colors.rangeBackground
                }
            // Real days show their day of month with no leading zero. Empty cells show an empty
            // string.
            val text = when (dateMillis == -1L) {
                false -> SimpleDateFormat("d", Locale.getDefault()).format(Date(dateMillis))
                true -> ""
            }

            // The click handler passes the cell's millis, which is -1 for an empty cell.
            DayCell(
                isStart,
                isEnd,
                isToday,
                text,
                modifier = Modifier.weight(0.14f),
                onClick = { onDayClick(dateMillis) },
                textColor = textColor,
                shape = shape,
                backgroundColor = backgroundColor,
                visibleCount = visibleCount
            )
        }
    }
}

/**
 * Clickable label with right icon.
 */
@Composable
fun ClickableLabel(
    text1: String,
    text2: String,
    onClick: () -> Unit
) {
    // Remembered so the same source is reused across recompositions. With indication set to null,
    // a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        // Joins the two texts with a single space.
        Text(
            text = "$text1 $text2",
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body.regular
        )
        // A 16dp arrow icon sits 2dp after the text and is tinted with the primary icon colour.
        Image(
            painter = painterResource(R.drawable.ic_mts_calendar_arrows),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 2.dp)
                .size(16.dp, 16.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.iconPrimary)
        )
    }
}
