package mappers

import department.DepartmentModel
import definitions.api.directory.DepartmentResponse

/** The directory's department as a row of the department list; every field carries over. */
fun DepartmentResponse.toDepartmentModel(): DepartmentModel = DepartmentModel(
    id = id,
    name = name,
    parentId = parentId,
    companyId = companyId,
    managerPositionId = managerPositionId,
    departmentsCount = departmentsCount,
    employeesCount = employeesCount,
    tapUrl = tapUrl,
)
