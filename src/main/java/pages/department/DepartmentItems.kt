package pages.department

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import analysis.NavigationRoute
import app.compose.locals.CompositionLocals
import app.ui.RouteService
import app.ui.actions.UserRowViewModel
import app.ui.shimmer.ShimmerBox
import controls.mts.user.MTSUserView
import controls.screen.Dimens
import department.DepartmentComplexModel
import department.DepartmentModel
import pages.searchUser.ShimmerUserElement
import viewmodels.department.DepartmentViewModel

/** What a department's screen shows of a person: the login that opens their card, the name and the job. */
data class ShortEmployee(val login: String, val name: String, val job: String)

fun UserRowViewModel.shorted(): ShortEmployee = ShortEmployee(login, fullName.ifBlank { login }, job)

/** Opens the card of the department's manager. */
fun openEmployee(department: DepartmentComplexModel) {
    val manager = department.manager ?: return
    RouteService.applyRoute(NavigationRoute.userByIdRoute.withId(manager.login), false)
}

@Composable
private fun Header(header: String?, withDivider: Boolean) {
    header?.let {
        Text(it, Modifier.padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall), color = CompositionLocals.localValue.current.primaryText)
    }
    if (withDivider) HorizontalDivider(Modifier.padding(start = Dimens.paddingMedium))
}

/** A person's row (under [header] when given, after a divider when [withDivider]); a tap opens their card. */
@Composable
fun ShortEmployeeItem(model: ShortEmployee, header: String? = null, withDivider: Boolean = false) {
    Header(header, withDivider)
    MTSUserView(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall),
        userId = model.login, title = model.name, subtitle = model.job,
        onClick = { RouteService.applyRoute(NavigationRoute.userByIdRoute.withId(model.login), false) },
    )
}

/** A parent department's row; a tap opens it. */
@Composable
fun DepartmentScreenItem(viewModel: DepartmentViewModel, model: DepartmentModel) {
    Text(
        model.name,
        Modifier.fillMaxWidth().clickable { viewModel.openDepartment(model) }.padding(Dimens.paddingSmall),
        color = CompositionLocals.localValue.current.primaryText,
    )
}

/** A child department's row (under [header] when given, after a divider when [withDivider]); a tap opens it. */
@Composable
fun DepartmentCard(model: DepartmentModel, viewModel: DepartmentViewModel, header: String? = null, withDivider: Boolean = false) {
    Header(header, withDivider)
    Column(Modifier.fillMaxWidth().clickable { viewModel.openDepartment(model) }.padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall)) {
        Text(model.name, color = CompositionLocals.localValue.current.primaryText)
        model.employeesCount?.let { Text("Сотрудников: $it", color = CompositionLocals.localValue.current.secondaryText) }
    }
}

/** A row that leads on to [title]'s screen. */
@Composable
fun NavigateItem(title: String, onClick: () -> Unit) {
    Text(
        title,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall),
        color = CompositionLocals.localValue.current.primaryText,
    )
}

/** The loading placeholder of the manager's card ([progress] is how far the load is, unused by the band). */
@Composable
fun ShimmerItem(progress: Float) {
    Column(Modifier.padding(Dimens.paddingMedium)) { ShimmerUserElement() }
}

/** The loading placeholder of a card of rows. */
@Composable
fun ShimmerRows() {
    repeat(3) { ShimmerBox(Modifier.fillMaxWidth().height(20.dp).padding(vertical = 4.dp)) }
}
