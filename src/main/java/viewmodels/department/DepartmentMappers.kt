package viewmodels.department

import app.ui.actions.UserRowViewModel
import definitions.api.directory.DepartmentResponse
import definitions.api.directory.UserResponse
import department.DepartmentModel
import mapping.toRowModel
import unnamed.ServiceLocator

/** The directory's department as a row of the department's screen. */
fun DepartmentResponse.toDisplayItem(): DepartmentModel =
    DepartmentModel(id, name, parentId, companyId, managerPositionId, departmentsCount, employeesCount, tapUrl)

/** The directory's user as a row of the department's screen ([locator] is the screen's; the row needs nothing of it). */
@Suppress("UNUSED_PARAMETER")
fun UserResponse.toDisplayModel(locator: ServiceLocator): UserRowViewModel = toRowModel()

/** A read-only copy of the list, which later changes of the source don't reach. */
fun <T> List<T>.toImmutable(): List<T> = toList()
