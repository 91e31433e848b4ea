/*
 * Draws a duty-schedule screen: a month calendar whose days are coloured by selection and marked
 * with duty dots, a month header with previous and next buttons and weekday labels, and a row for
 * each duty member. DutyScheduleScreen collects the view model's flows and builds one
 * CalendarState from three year-months. It hands that state, the collected values and the
 * favourite and menu nav-bar actions to FormSearchableScreen, with DutyScheduleContent as the top
 * content. Day matches its start-of-day Instant against the selected Instant and today's.
 * MonthHeader scrolls that same CalendarState one month at a time.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.compose.lambdas

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.ext.featureTooltip
import app.compose.ext.toYearMonth
import app.compose.locals.CompositionLocals
import app.theme3.LocalTypography
import app.ui.indicator.IndicatorBadge
import controls.toColor
import app.util3.currentTimeZone
import com.skydoves.balloon.BalloonAlign
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import controls.mts.user.AvatarSize
import controls.mts.user.MTSUserView
import controls.mts.user.NameFormat
import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.atStartOfDayIn
import kotlinx.coroutines.launch
import kotlin.time.Instant
import models.duty.DutyItem
import models.duty.DutyScheduleState
import modifiers.withInset
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import pages.forms.NavBarAction
import ru.telvolin.app.R
import viewmodels.duty.DutyScheduleViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month

/**
 * Renders one calendar cell: the day number, with background and text colours chosen by selection
 * and today, plus an optional coloured dot taken from the day's DutyItem. Taps go to the caller's
 * onClick.
 */
@Composable
fun Day(
    day: CalendarDay,
    selectedDate: Instant,
    state: DutyScheduleState?,
    onClick: () -> Unit,
) {
    // Days that belong to the neighbouring months render nothing and leave an empty slot. With
    // OutDateStyle.EndOfRow these fill out the last week row.
    if (day.position != DayPosition.MonthDate) return

    // Turns the java.time date into a kotlinx Instant at local midnight, so it can be matched by
    // equality against selectedDate and today. It is keyed on day, so it is recomputed only when
    // the cell shows a different day.
    val date = remember(day) { day.date.toKotlinLocalDate().atStartOfDayIn(currentTimeZone()) }
    val today = remember { LocalDate.now().toKotlinLocalDate().atStartOfDayIn(currentTimeZone()) }

    val modifier = Modifier
        .size(36.dp)
        .aspectRatio(1f)
        .withInset(8)
        .clickable(onClick = onClick)

    // Selection is exact Instant equality, so a cell is highlighted only when selectedDate is the
    // start of that same day in the same zone.
    val backgroundColor = when {
        selectedDate == date -> CompositionLocals.current.color42
        else -> Color.Transparent
    }

    // The branch order matters. Today gets its own colour only when it is not selected. When today
    // is selected, the first branch fails and the second gives color5.
    val textColor = when {
        today == date && selectedDate != date -> CompositionLocals.current.color60
        selectedDate == date -> CompositionLocals.current.color5
        else -> CompositionLocals.current.color2
    }

    // Looked up with the view model's time zone, not the system one
    val item = remember(state) {
        // With no state yet there is no item, so no dot is drawn.
        val state = state ?: return@remember null
        // The key is the day's start in the view model's zone. A date missing from items gives
        // null.
        state.items[day.date.toKotlinLocalDate().atStartOfDayIn(DutyScheduleViewModel.defaultFilter)]
    }

    // A dot appears only when an item exists and its indicatorColor converts to a non-null Color.
    val color = item?.indicatorColor?.toColor()

    // The wider 1.5 aspect-ratio box centres both the 36dp number and the dot overlay, so
    // DayIndicator's offset is measured from the number's centre.
    Box(Modifier.aspectRatio(1.5f), contentAlignment = Alignment.Center) {
        Text(
            text = day.date.dayOfMonth.toString(),
            modifier = modifier
                .background(backgroundColor)
                .wrapContentHeight(Alignment.CenterVertically),
            color = textColor,
            style = LocalTypography.current.p4.accent,
            textAlign = TextAlign.Center
        )

        if (color != null) {
            DayIndicator(color)
        }
    }
}

/**
 * Draws a 4dp filled circle.
 */
@Composable
fun DayIndicator(
    color: Color,
) {
    // The 11dp downward offset from the centre of Day's box places the dot under the day number.
    Box(
        Modifier
            .offset(y = 11.dp)
            .size(4.dp)
            .clip(CircleShape)
            .background(color)
    )
}

/**
 * Shows one member with a small avatar and "last name and first name" formatting. Inactive members
 * are drawn at half opacity, and an indicator badge is overlaid when showBadge is set.
 */
@Composable
fun DutyMember(item: DutyItem) {
    Box(contentAlignment = Alignment.TopStart) {
        val size = AvatarSize.Small
        MTSUserView(
            modifier = Modifier
                .padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp)
                .alpha(if (item.isActive) 1f else 0.5f),
            name = item.name,
            nameFormat = NameFormat.LastNameAndFirstName,
            content = { DutyMemberContent(item) },
            onValueChange = { item },
            avatarSize = size
        )

        if (item.showBadge) {
            // Aligned CenterStart, then shifted right by 13dp plus the avatar dimension and up by
            // half of it less 3dp. For example, a 32dp dimension gives an offset of 45dp right and
            // 13dp up.
            IndicatorBadge(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .offset(
                        13.dp + size.dimension,
                        3.dp + (-size.dimension / 2)
                    ),
                badgeColor = CompositionLocals.current.color19,
                indicatorColor = CompositionLocals.current.color16
            )
        }
    }
}

/**
 * Ties the view model's flows to the screen. Each collected value triggers recomposition, and the
 * calendar, title, subtitle and actions are rebuilt from it.
 */
@Composable
internal fun DutyScheduleScreen(
    viewModel: DutyScheduleViewModel,
) {

    val viewState by viewModel.itemsFlow.collectAsState()
    val summary by viewModel.summaryState.collectAsState()
    val selectedDate by viewModel.titleState2.collectAsState()
    val selection by viewModel.mutableSelection.collectAsState()

    // These three values are read directly rather than collected. They are passed by position as
    // the calendar's start month, end month and first visible month.
    val firstVisibleDate =
        viewModel.itemsState2.value.toYearMonth()
    val lastVisibleDate =
        viewModel.loadingState4.value.toYearMonth()
    val selectedMonth =
        viewModel.initialState2.toYearMonth()

    // Monday-first weeks, which also fix the weekday label order in MonthHeader.
    val firstDayOfWeek = DayOfWeek.MONDAY

    val state = rememberCalendarState(
        firstVisibleDate,
        lastVisibleDate,
        selectedMonth,
        firstDayOfWeek,
        OutDateStyle.EndOfRow,
    )

    val menuExpanded = remember { mutableStateOf(false) }

    // The filled star in color53 means favourite. The outline star in color2 is used otherwise,
    // and also while viewState is still null.
    val favouriteIconPair = viewState?.let {
        if (it.info.isFavourite) {
            Pair(
                R.drawable.ic_star_size_24_style_fill,
                CompositionLocals.current.color53
            )
        } else {
            Pair(
                R.drawable.ic_star_size_24_style_outline,
                CompositionLocals.current.color2
            )
        }
    } ?: Pair(
        R.drawable.ic_star_size_24_style_outline,
        CompositionLocals.current.color2
    )

    // Title and subtitle fall back to empty strings until viewState arrives.
    val appBarTitle = viewState?.info?.title ?: ""
    val appBarSubtitle = viewState?.info?.subtitle ?: ""

    val parameters = FormScreenParameters(
        hasSearch = false,
    )

    // Both actions are null while viewState is null, so the filterNotNull below leaves no actions.
    // Once data exists, the favourite action shows a one-time feature tooltip under its
    // identifier.
    val favouriteAction = if (viewState == null) null else NavBarAction(
        icon = favouriteIconPair.first,
        onClick = viewModel::toggleFavourite,
        color = favouriteIconPair.second,
        modifier = Modifier.featureTooltip(
            text = "Дежурные избранных команд теперь отображаются на главной",
            featureId = "duty-favorites-on-home",
            alignment = BalloonAlign.BOTTOM
        )
    )

    // Tapping only sets menuExpanded to true. Menu receives that same MutableState together with
    // the current viewState.
    val menuAction = if (viewState == null) null else NavBarAction(
        icon = R.drawable.ic_menu_size_24_style_outline,
        onClick = { menuExpanded.value = true },
        content = {
            Menu(menuExpanded, viewModel, viewState)
        }
    )

    parameters.actions = arrayOf(favouriteAction, menuAction).filterNotNull()

    FormSearchableScreen(
        parameters = parameters,
        viewModelValue = viewModel,
        title = appBarTitle,
        subtitle = appBarSubtitle,
        topLayoutContent = {
            DutyScheduleContent(
                state = state,
                viewModel = viewModel,
                selection = selection,
                viewState = viewState,
                summary = summary,
                selectedDate = selectedDate,
            )
        },
    )
}

/**
 * Draws the month title row with scroll buttons, then a row of weekday abbreviations of equal
 * width.
 */
@Composable
fun MonthHeader(
    month: CalendarMonth,
    state: CalendarState,
) {
    val yearMonth = month.yearMonth

    Row(
        Modifier
            .padding(bottom = 14.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This local shadows the month parameter inside the Row and holds the Russian month name
        // for the title.
        val month = when (yearMonth.month) {
            Month.JANUARY -> "Январь"
            Month.FEBRUARY -> "Февраль"
            Month.MARCH -> "Март"
            Month.APRIL -> "Апрель"
            Month.MAY -> "Май"
            Month.JUNE -> "Июнь"
            Month.JULY -> "Июль"
            Month.AUGUST -> "Август"
            Month.SEPTEMBER -> "Cентябрь"
            Month.OCTOBER -> "Октябрь"
            Month.NOVEMBER -> "Ноябрь"
            Month.DECEMBER -> "Декабрь"
        }

        Text(
            text = "$month ${yearMonth.year}",
            modifier = Modifier.weight(1f),
            color = CompositionLocals.current.color2,
            style = LocalTypography.current.p3.primary,
        )

        // Scrolls launched here belong to the composition and are cancelled if the header leaves
        // it.
        val scope = rememberCoroutineScope()

        // Steps from the calendar's first visible month, not from this header's month. For
        // example, if March 2024 is first visible, the left button animates to February 2024 and
        // the right one to April 2024.
        MonthSwitchButton(R.drawable.ic_chevron_left_size_24_style_outline) {
            scope.launch {
                state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.minusMonths(1))
            }
        }

        HorizontalSpacer(12.dp)

        MonthSwitchButton(R.drawable.ic_chevron_right_size_24_style_outline) {
            scope.launch {
                state.animateScrollToMonth(state.firstVisibleMonth.yearMonth.plusMonths(1))
            }
        }
    }

    // The weekday order comes from the first week row, so it follows the calendar's first day of
    // week. Monday-first gives ПН through ВС.
    val weekDays = remember {
        month.weekDays.first().map { it.date.dayOfWeek }
    }

    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each label takes equal weight, matching the seven equal-width day cells below.
        for (weekDay in weekDays) {
            val day = when (weekDay) {
                DayOfWeek.MONDAY -> "ПН"
                DayOfWeek.TUESDAY -> "ВТ"
                DayOfWeek.WEDNESDAY -> "СР"
                DayOfWeek.THURSDAY -> "ЧТ"
                DayOfWeek.FRIDAY -> "ПТ"
                DayOfWeek.SATURDAY -> "СБ"
                DayOfWeek.SUNDAY -> "ВС"
                else -> ""
            }

            Text(
                text = day,
                modifier = Modifier.weight(1f),
                color = CompositionLocals.current.color3,
                style = LocalTypography.current.c1.secondary,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A 32dp circular button with a tinted icon, used for the month arrows. The whole circle is
 * clickable.
 */
@Composable
fun MonthSwitchButton(
    @DrawableRes resource: Int,
    onClick: () -> Unit,
) {
    val theme = CompositionLocals.current

    Box(
        Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(theme.color43)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(resource),
            contentDescription = "Button icon",
            tint = CompositionLocals.current.color37
        )
    }
}
