/*
 * Renders a searchable list of departments. DepartmentsSearchableScreen reads the title, subtitle
 * and search placeholder from the view model's state flows and hands them to FormSearchableScreen,
 * which draws each item through DepartmentView. A row click goes back to the same view model
 * through onItemClick.
 */
package pages.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import app.theme3.LocalTypography
import department.DepartmentModel
import androidx.compose.foundation.layout.padding
import controls.screen.Dimens
import viewmodels.forms.DepartmentsSearchableViewModel

@Composable
fun DepartmentView(
    modifier: Modifier,
    model: DepartmentsSearchableViewModel,
    department: DepartmentModel,
    shape: Shape = RoundedCornerShape(0.dp),
) {
    // Keyed on model and department, so the click lambda keeps its identity across recompositions
    // and is rebuilt only when either of them changes.
    val onClick = remember(model, department) { { model.onItemClick(department) } }
    val typography = LocalTypography.current
    val colors = LocalThemeColors.current
    // The caller's modifier is appended after clip, clickable and fillMaxWidth. Padding passed in,
    // such as the 12.dp vertical padding from DepartmentsSearchableScreen, therefore sits inside
    // the clipped, clickable area, so taps anywhere in the padded row count.
    Text(
        text = department.name,
        modifier = Modifier
            .clip(shape)
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .then(modifier),
        color = colors.primaryText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = typography.p1.medium,
    )
}

@Composable
fun DepartmentsSearchableScreen(viewModel: DepartmentsSearchableViewModel) {
    val title by viewModel.titleState.collectAsState()
    val subtitle by viewModel.subtitleState.collectAsState()
    val searchPlaceholder by viewModel.searchPlaceholderState.collectAsState()
    // Each item is cast to DepartmentModel, so the view model's list must hold only that type; any
    // other item throws ClassCastException when its row is composed.
    FormSearchableScreen(
        title = title,
        subtitle = subtitle,
        params = FormScreenParameters(searchPlaceholder = searchPlaceholder),
        viewModel = viewModel,
        // The departments found, one row each.
        item = { DepartmentView(Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = 12.dp), viewModel, it as DepartmentModel) },
        backgroundColor = LocalThemeColors.current.background,
    )
}
