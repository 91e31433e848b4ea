@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.compose.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.data.response.BottomSheetOptions
import app.duty.TeamSuspendLambda
import app.files.model.BottomSheetOption
import app.theme3.LocalTypography
import app.util3.currentTimeZone
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.HorizontalCalendar
import controls.screen.Dimens
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atStartOfDayIn
import models.duty.DutyItem
import models.duty.DutyScheduleState
import unnamed.ServiceLocator
import viewmodels.duty.DutyScheduleViewModel

/**
 * The schedule under the bar: the month's calendar (a dot on each day with duties; a tap chooses the day), the
 * chosen day's title and its members on duty.
 */
@Composable
fun DutyScheduleContent(
    state: CalendarState,
    viewModel: DutyScheduleViewModel,
    selection: LocalDate,
    viewState: DutyScheduleState?,
    summary: List<DutyItem>,
    selectedDate: String,
) {
    Column {
        // Not paged: the calendar library's snapping (2.5.0, the one served) needs a class that the served Compose
        // foundation no longer has; the header's arrows step the months.
        HorizontalCalendar(
            state = state,
            calendarScrollPaged = false,
            dayContent = { day ->
                Day(day, selection.atStartOfDayIn(currentTimeZone()), viewState) {
                    viewModel.mutableSelection.value = day.date.toKotlinLocalDate()
                }
            },
            monthHeader = { month -> MonthHeader(month, state) },
        )
        Text(
            text = "Дежурные, $selectedDate",
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 8.dp),
            color = CompositionLocals.current.color2,
            style = LocalTypography.current.p3.primary,
        )
        if (summary.isEmpty()) {
            Text(
                text = "Дежурств нет",
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                color = CompositionLocals.current.color3,
            )
        }
        summary.forEach { DutyMember(it) }
    }
}

/** Under a member's name: the shift's hours and what it is. */
@Composable
fun RowScope.DutyMemberContent(item: DutyItem) {
    Text(
        text = listOfNotNull(item.period, item.description).joinToString(" · "),
        color = CompositionLocals.current.color3,
        style = LocalTypography.current.c1.secondary,
    )
}

/**
 * The bar's menu, on a tap on its icon: the team's absences, the schedule sheet ("Мои дежурства") and the members
 * sheet, listed in the app's options sheet under the team's name, each run by the model's [TeamSuspendLambda] of
 * that kind.
 */
@Composable
fun Menu(expanded: MutableState<Boolean>, viewModel: DutyScheduleViewModel, viewState: DutyScheduleState?) {
    LaunchedEffect(expanded.value) {
        if (!expanded.value) return@LaunchedEffect
        expanded.value = false
        val options = listOf("Отсутствия команды", "Мои дежурства", "Состав команды").mapIndexed { kind, label ->
            BottomSheetOption(label) {
                @Suppress("UNCHECKED_CAST")
                val action = TeamSuspendLambda(viewModel, null, kind) as suspend (ServiceLocator) -> Unit
                viewModel.launchIo { viewModel.runWithState(null, action) }
            }
        }
        viewModel.runWithState { it.dialog.showTitledDialog(viewState?.info?.title.orEmpty(), null, BottomSheetOptions(options)) }
    }
}
