package department

import app.forms.Identifiable

/**
 * A department row of the searchable department list (DepartmentsSearchableViewModel): what the
 * directory answers for it, shown by its name.
 */
data class DepartmentModel(
    override val id: String,
    val name: String,
    val parentId: String? = null,
    val companyId: String? = null,
    val managerPositionId: String? = null,
    val departmentsCount: Int? = null,
    val employeesCount: Int? = null,
    val tapUrl: String? = null,
) : Identifiable
