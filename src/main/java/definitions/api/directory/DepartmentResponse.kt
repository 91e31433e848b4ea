/*
 * Carries a decoded department record: id and name must be present, and every other field defaults
 * to null when missing.
 */
package definitions.api.directory

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentResponse(
    val id: String,
    val name: String,
    val parentId: String?    = null,
    val companyId: String?   = null,
    val managerPositionId: String? = null,
    val departmentsCount: Int? = null,
    val employeesCount : Int?  = null,
    val tapUrl: String? = null,
)
