package department

import app.forms.Identifiable
import app.ui.actions.UserRowViewModel

/**
 * A department as its screen shows it: the department, its parents (the root first), its child departments, its
 * people and their manager, with the addresses that list the whole of each and the link that shares it.
 */
class DepartmentComplexModel(
    val department: DepartmentModel,
    parents: List<DepartmentModel>?,
    children: List<DepartmentModel>?,
    val childrenFetchUrl: String?,
    employees: List<UserRowViewModel>?,
    val employeesFetchUrl: String?,
    val manager: UserRowViewModel?,
    val shareUrl: String?,
) : Identifiable {
    override val id: String = department.id
    val parents: List<DepartmentModel> = parents.orEmpty()
    val children: List<DepartmentModel> = children.orEmpty()
    val employees: List<UserRowViewModel> = employees.orEmpty()
}
