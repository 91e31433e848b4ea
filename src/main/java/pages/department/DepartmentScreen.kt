/*
 * Renders a department page. The screen reads the view model's department state and, once it is
 * non-null, stacks four cards: manager, parent chain with hierarchy connectors, employees, and
 * child departments. While the department is loading, a shimmer placeholder is shown instead.
 * HierarchyLine picks a top-corner, tee or bottom-corner connector from an item's index and builds
 * it from Canvas-drawn vertical, horizontal and rounded segments sized by layout weights. Taps and
 * the share action go back to DepartmentViewModel.
 */
package pages.department

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import department.DepartmentComplexModel

import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import pages.forms.NavBarAction
import form.ScreenPaddings

import app.compose.locals.CompositionLocals.localValue as LocalColors

import ru.telvolin.app.R

import controls.screen.Dimens
import controls.screen.HorizontalSpacer
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer

import viewmodels.department.DepartmentViewModel

@Composable
fun DepartmentScreen(viewModel: DepartmentViewModel) {
    // Read here only to decide the share button. It is null until the view model has a department,
    // and the button list is then empty.
    val departmentModel by viewModel.department.collectAsState()

    FormSearchableScreen(
        title = "Организационная структура",
        viewModel = viewModel,
        parameters = FormScreenParameters(
            actionButtons = listOfNotNull(departmentModel?.shareUrl?.let {
                NavBarAction(
                    icon = R.drawable.ic_share_size_24_style_outline,
                    onClicked = {
                        viewModel.shareDepartment()
                    }
                )
            })
        ),
        content = { paddings ->
            val department by viewModel.department.collectAsState()
            department?.let {
                // Card order is fixed: manager, parent chain, employees, then child departments.
                // Nothing is drawn until the department is non-null.
                ManagerCard(department = it)
                ParentDepartmentsCard(
                    department = it,
                    viewModel = viewModel,
                    paddings = paddings
                )
                EmployeesCard(
                    department = it,
                    viewModel = viewModel
                )
                ChildDepartmentsCard(
                    department = it,
                    viewModel = viewModel
                )
            }
        },
        shimmer = { progress ->
            Shimmer(progress)
        }
    )
}

@Composable
fun ManagerCard(
    department: DepartmentComplexModel
) {
    // When the department has no manager, no card is drawn at all, not even an empty one.
    if (department.manager != null) {
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .clickable(
                    onClick = {
                        openEmployee(department)
                    }
                )
                .padding(vertical = Dimens.paddingMedium)
        ) {
            department.manager?.let {
                ShortEmployeeItem(
                    model = it.shorted()
                )
            }
        }
    }
}

@Composable
fun ParentDepartmentsCard(
    department: DepartmentComplexModel,
    viewModel: DepartmentViewModel,
    paddings: ScreenPaddings
) {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .padding(top = paddings.top, bottom = Dimens.paddingMedium)
    ) {
        // Each parent gets one row. Its index and the list size tell HierarchyLine which shape to
        // draw: a chain of three draws a top corner, a tee and a bottom corner.
        department.parents.forEachIndexed { index, model ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                HierarchyLine(
                    index = index,
                    count = department.parents.size
                )
                DepartmentScreenItem(
                    viewModel = viewModel,
                    model = model
                )
            }
        }
    }
}

// Connector drawn to the left of an item in the department hierarchy;
// a single item only reserves the space.
@Composable
fun HierarchyLine(
    index: Int,
    count: Int,
    indented: Boolean = false,
    lineWidth: Dp = 1.dp
) {
    // Dark theme uses the fixed lineColor; light theme takes color21 from the local colour set.
    val colorModifer = if (isSystemInDarkTheme()) {
        lineColor
    } else {
        LocalColors.current.color21
    }
    val isFirst = index == 0
    val isLast = index == count - 1
    val isMiddle = !isFirst && !isLast
    // Only the last item rotates its corner by -90 degrees. This turns the arms-down-and-right
    // corner into an arms-up-and-right one that joins the line above to the item.
    val rotation = if (isLast) -90f else 0f
    // A single item has nothing to connect to, so only the hierarchy width is reserved, keeping it
    // aligned with items in longer lists.
    if (isFirst && isLast) {
        HorizontalSpacer(Dimens.hierarchyWidth)
        return
    }
    val p = 8.dp
    // Extra length goes only to indented, non-last items and is index*6 dp: indented index 2 gives
    // 8 + 12 = 20 dp. The first item (index 0) and the last item always get 8 dp. So every
    // RoundedLine drawn here is an 8 by 8 dp square, and the last one's rotation about its centre
    // stays inside its box.
    val lineLength = p + (if (isLast) 0.dp else if (!indented) 0.dp else ((index) * 6).dp)
    val height = p
    Column(
        modifier = Modifier
            .offset(y = 0.dp, x = -1 * Dimens.hierarchyOffset / 2)
    ) {
        // For the first item, a weight-1 spacer takes half the height while the two 0.5-weight
        // vertical lines share the other half. This puts the corner at the row's vertical centre,
        // with the line running down toward the next row.
        if (isFirst) {
            Spacer(
                modifier = Modifier.weight(1f)
            )
            RoundedLine(
                modifier = Modifier.rotate(rotation),
                lineWidth = lineLength,
                lineHeight = height,
                cornerRadius = lineLength / 2,
                color = colorModifer,
                strokeWidth = lineWidth
            )
        }
        // Vertical lines are drawn at the canvas's left edge, so the width only sets how far
        // horizontal pieces reach to the right.
        VerticalLine(
            modifier = Modifier
                .width(lineLength)
                .weight(0.5f),
            color = colorModifer,
            strokeWidth = lineWidth
        )
        // Middle items draw a full-height line with a horizontal tick between the two halves,
        // pointing at the item.
        if (isMiddle) {
            HorizontalLine(
                modifier = Modifier
                    .width(lineLength)
                    .height(lineWidth),
                color = colorModifer,
                strokeWidth = lineWidth
            )
        }
        VerticalLine(
            modifier = Modifier
                .width(lineLength)
                .weight(0.5f),
            color = colorModifer,
            strokeWidth = lineWidth
        )
        // Mirror of the first case: the two halves run down from the top, the rotated corner turns
        // toward the item, and the trailing weight-1 spacer fills the lower half.
        if (isLast) {
            Row {
                RoundedLine(
                    modifier = Modifier.rotate(rotation),
                    lineWidth = lineLength,
                    lineHeight = height,
                    cornerRadius = lineLength / 2,
                    color = colorModifer,
                    strokeWidth = lineWidth
                )
            }
            Spacer(
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
fun ChildDepartmentsCard(
    department: DepartmentComplexModel,
    viewModel: DepartmentViewModel
) {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .padding(top = Dimens.paddingMedium, bottom = Dimens.paddingMedium - Dimens.paddingSmall)
    ) {
        // Only the first child carries the header; every later child gets a divider instead.
        department.children.forEachIndexed { index, it ->
            DepartmentCard(
                model = it,
                viewModel = viewModel,
                header = "Подразделения".takeIf { index == 0 },
                withDivider = index != 0
            )
        }
    }
}

/**
 * Connector colour used only in dark theme.
 */
val lineColor = Color(61, 68, 74)

@Composable
fun VerticalLine(
    modifier: Modifier,
    color: Color,
    strokeWidth: Dp
) {
    Canvas(
        modifier = modifier
            .fillMaxHeight()
    ) {
        // Runs along x = 0 over the full height the canvas fills.
        drawLine(
            color = color,
            start = Offset.Zero,
            end = Offset(0f, size.height),
            strokeWidth = strokeWidth.toPx()
        )
    }
}

@Composable
fun HorizontalLine(
    modifier: Modifier,
    color: Color,
    strokeWidth: Dp
) {
    Canvas(
        modifier = modifier
            .fillMaxHeight()
    ) {
        // Runs along the top edge, y = 0, across the full width.
        drawLine(
            color = color,
            start = Offset.Zero,
            end = Offset(size.width, 0f),
            strokeWidth = strokeWidth.toPx()
        )
    }
}

@Composable
fun RoundedLine(
    modifier: Modifier,
    lineWidth: Dp,
    lineHeight: Dp,
    cornerRadius: Dp,
    color: Color,
    strokeWidth: Dp,
) {
    Canvas(
        modifier = modifier
            .size(lineWidth, lineHeight)
    ) {
        // Traced for 8 by 8 dp with radius 4: start at bottom-left (0, 8) and go up to (0, 4). A
        // quarter arc from 180 degrees sweeping 90 then reaches (4, 0), and the path runs along
        // the top to (8, 0). The result is an open corner with arms down and right.
        val path =  Path().apply {
            moveTo(0f, lineHeight.toPx())
            lineTo(0f, cornerRadius.toPx())
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = 0f,
                    right = cornerRadius.toPx() * 2,
                    bottom = cornerRadius.toPx() * 2
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            lineTo(lineWidth.toPx(), 0f)
        }

        // The corner path minus a rectangle spanning radius to width-minus-radius horizontally and
        // radius to bottom vertically. The result is stroked, not filled.
        val rect = Path.combine(
            operation = PathOperation.Difference,
            path1 = path,
            path2 = Path().apply {
                addRect(
                    Rect(
                        left = cornerRadius.toPx(),
                        top = cornerRadius.toPx(),
                        right = lineWidth.toPx() - cornerRadius.toPx(),
                        bottom = lineHeight.toPx()
                    )
                )
            }
        )

        drawPath(
            path = rect,
            color = color,
            style = Stroke(
                width = strokeWidth.toPx()
            )
        )
    }
}

@Composable
fun EmployeesCard(
    department: DepartmentComplexModel,
    viewModel: DepartmentViewModel
) {
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .padding(top = Dimens.paddingMedium, bottom = Dimens.paddingMedium - Dimens.paddingSmall)
    ) {
        // Header only on the first employee and dividers before the rest, the same pattern as the
        // child departments card.
        department.employees.forEachIndexed { index, it ->
            ShortEmployeeItem(
                model = it.shorted(),
                header = "Сотрудники".takeIf { index == 0 },
                withDivider = index != 0
            )
        }
        // Shown even when the department has no employees. It hands the whole department model to
        // the view model.
        NavigateItem(
            title = "Открыть список сотрудников",
            onClick = {
                viewModel.openEmployees(department = department)
            }
        )
    }
}

@Composable
fun Shimmer(progress: Float) {
    // Placeholder laid out like the loaded page: one item card and two row cards separated by
    // cardSpacing. Only the first card receives the animation progress.
    Column(modifier = Modifier.fillMaxSize()) {
        MiddleScreenRoundedColumn {
            ShimmerItem(progress)
        }
        VerticalSpacer(Dimens.cardSpacing)
        MiddleScreenRoundedColumn(
            modifier = Modifier.padding(Dimens.paddingMedium)
        ) {
            ShimmerRows()
        }
        VerticalSpacer(Dimens.cardSpacing)
        MiddleScreenRoundedColumn(
            modifier = Modifier
                .padding(horizontal = Dimens.paddingMedium)
                .padding(top = Dimens.paddingMedium)
        ) {
            ShimmerRows()
        }
    }
}
