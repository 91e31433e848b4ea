/*
 * Groups a user's related data: the user, manager, department, company, company manager,
 * secretaries, other accounts and two absence records. Every property is nullable and defaults to
 * null, so any subset of keys may be absent.
 */
package definitions.api.directory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserComplexResponse(
    @SerialName("user")
    val user: UserComplex? = null,

    @SerialName("manager")
    val manager: UserComplex? = null,

    @SerialName("department")
    val department: DepartmentResponse? = null,

    @SerialName("company")
    val company: CompanyResponse? = null,

    @SerialName("companyManager")
    val companyManager: UserComplex? = null,

    @SerialName("secretaries")
    val secretaries: List<UserComplex>? = null,

    @SerialName("otherAccounts")
    val otherAccounts: List<UserComplex>? = null,

    @SerialName("absence")
    val absence: UserAbsenceResponse? = null,

    @SerialName("extendedRangeAbsence")
    val extendedRangeAbsence: UserAbsenceResponse? = null,
)
