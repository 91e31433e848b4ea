/*
 * Writes and reads UserComplexResponse as nine optional elements at indices 0 to 8. They hold a
 * user, their manager, department, company and company manager, secretaries, other accounts and
 * two absence records. The three single users use UserComplexSerializer, and both lists wrap it in
 * ListSerializer. The department, company and absence elements use DepartmentResponseSerializer,
 * CompanySerializer and UserAbsenceResponseSerializer. No element is treated as required, so the
 * decoder keeps no presence mask and any element it does not see stays null. A name's index in the
 * descriptor, its branch in a and d and its position in c must stay aligned.
 */
package definitions.api.directory

import androidx.datastore.preferences.protobuf.l1_2
import jn.d1_2
import kotlinx.serialization.builtins.ListSerializer

object UserComplexResponseSerializer : jn.c0_2<UserComplexResponse> {
    /**
     * The count 9 must match the nine names added in the apply block; every name is added with
     * true.
     */
    private val descriptor: hn.g_2 = d1_2(
        "definitions.api.directory.UserComplexResponse",
        UserComplexResponseSerializer,
        9
    ).apply {
        b("user", true)
        b("manager", true)
        b("department", true)
        b("company", true)
        b("companyManager", true)
        b("secretaries", true)
        b("otherAccounts", true)
        b("absence", true)
        b("extendedRangeAbsence", true)
    }

    override fun a(encoder: `in`.d_2, value: UserComplexResponse) {
        val _out = encoder.b(descriptor)
        // Each element below is skipped when its value is null, unless h on the output returns
        // true.
        if (_out.h(descriptor) || value.user != null) _out.w(
            descriptor, 0, UserComplexSerializer, value.user
        )
        if (_out.h(descriptor) || value.manager != null) _out.w(
            descriptor, 1, UserComplexSerializer, value.manager
        )
        if (_out.h(descriptor) || value.department != null) _out.w(
            descriptor, 2, DepartmentResponseSerializer, value.department
        )
        if (_out.h(descriptor) || value.company != null) _out.w(
            descriptor, 3, CompanySerializer, value.company
        )
        if (_out.h(descriptor) || value.companyManager != null) _out.w(
            descriptor, 4, UserComplexSerializer, value.companyManager
        )
        // The list is written as a whole, and each entry then passes through
        // UserComplexSerializer.
        if (_out.h(descriptor) || value.secretaries != null) _out.w(
            descriptor, 5, ListSerializer(UserComplexSerializer), value.secretaries
        )
        if (_out.h(descriptor) || value.otherAccounts != null) _out.w(
            descriptor, 6, ListSerializer(UserComplexSerializer), value.otherAccounts
        )
        if (_out.h(descriptor) || value.absence != null) _out.w(
            descriptor, 7, UserAbsenceResponseSerializer, value.absence
        )
        // absence and extendedRangeAbsence share a serializer and differ only in index, 7 versus
        // 8.
        if (_out.h(descriptor) || value.extendedRangeAbsence != null) _out.w(
            descriptor, 8, UserAbsenceResponseSerializer, value.extendedRangeAbsence
        )
        _out.a(descriptor)
    }

    /**
     * Entries are in index order, each passed through l1_2.F; entries 5 and 6 are the two list
     * serializers.
     */
    override fun c(): Array<fn.a_2<*>> = arrayOf(
        l1_2.F(UserComplexSerializer),
        l1_2.F(UserComplexSerializer),
        l1_2.F(DepartmentResponseSerializer),
        l1_2.F(CompanySerializer),
        l1_2.F(UserComplexSerializer),
        l1_2.F(ListSerializer(UserComplexSerializer)),
        l1_2.F(ListSerializer(UserComplexSerializer)),
        l1_2.F(UserAbsenceResponseSerializer),
        l1_2.F(UserAbsenceResponseSerializer),
    )

    override fun d(decoder: `in`.c_2): UserComplexResponse {
        var `user$Z` = null as UserComplex?
        var `manager$Z` = null as UserComplex?
        var `department$Z` = null as DepartmentResponse?
        var `company$Z` = null as Company?
        var `companyManager$Z` = null as UserComplex?
        var `secretaries$Z` = null as List<UserComplex>?
        var `otherAccounts$Z` = null as List<UserComplex>?
        var `absence$Z` = null as UserAbsenceResponse?
        var `extendedRangeAbsence$Z` = null as UserAbsenceResponse?

        var _input = decoder.b(descriptor)
        var flag = true
        // For input holding only user and absence, indices 0 and 7 are read and then -1 ends the
        // loop, so the other seven fields stay null.
        while (flag) {
            when (val idx = _input.r(descriptor)) {
                // -1: no more elements to read
                -1 -> flag = false
                // The prior value of each field is passed back into w, and a repeated index
                // reassigns the field to what that call returns.
                0 -> `user$Z` = _input.w(descriptor, idx, UserComplexSerializer, `user$Z`)
                1 -> `manager$Z` = _input.w(descriptor, idx, UserComplexSerializer, `manager$Z`)
                2 -> `department$Z` = _input.w(
                    descriptor,
                    idx,
                    DepartmentResponseSerializer,
                    `department$Z`
                )
                3 -> `company$Z` = _input.w(descriptor, idx, CompanySerializer, `company$Z`)
                4 -> `companyManager$Z` =
                    _input.w(descriptor, idx, UserComplexSerializer, `companyManager$Z`)
                5 -> `secretaries$Z` =
                    _input.w(descriptor, idx, ListSerializer(UserComplexSerializer), `secretaries$Z`)
                6 -> `otherAccounts$Z` =
                    _input.w(descriptor, idx, ListSerializer(UserComplexSerializer), `otherAccounts$Z`)
                7 -> `absence$Z` =
                    _input.w(descriptor, idx, UserAbsenceResponseSerializer, `absence$Z`)
                8 -> `extendedRangeAbsence$Z` =
                    _input.w(descriptor, idx, UserAbsenceResponseSerializer, `extendedRangeAbsence$Z`)
                else -> throw fn.n_2(idx)
            }
        }
        _input.a(descriptor)
        // Fields are passed by name, so the constructor's parameter order does not have to match
        // the indices.
        return UserComplexResponse(
            user = `user$Z`,
            manager = `manager$Z`,
            department = `department$Z`,
            company = `company$Z`,
            companyManager = `companyManager$Z`,
            secretaries = `secretaries$Z`,
            otherAccounts = `otherAccounts$Z`,
            absence = `absence$Z`,
            extendedRangeAbsence = `extendedRangeAbsence$Z`
        )
    }

    override fun e(): hn.g_2 = descriptor
}
