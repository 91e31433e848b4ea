/*
 * Writes and reads AbsenceCalendarResponse as three elements, holidays, absences and subheader, at
 * indices 0, 1 and 2. The descriptor fixes those names and indices. The encode method a, the
 * decode method d and the array from c all follow the same order, so a change must be made in all
 * four places. Both list elements hand each item to AbsenceItemResponseSerializer.
 */
package definitions.api.directory

import androidx.datastore.preferences.protobuf.l1_2
import jn.d1_2
import jn.p1
import kotlinx.serialization.builtins.ListSerializer

object AbsenceCalendarResponseSerializer : jn.c0_2<AbsenceCalendarResponse> {
    /**
     * The count 3 must equal the number of names added in the apply block below.
     */
    private val descriptor: hn.g_2 = d1_2(
        "definitions.api.directory.AbsenceCalendarResponse", AbsenceCalendarResponseSerializer, 3
    ).apply {
        b("holidays", true)
        b("absences", true)
        b("subheader", true)
    }

    override fun a(encoder: `in`.d_2, value: AbsenceCalendarResponse) {
        val _out = encoder.b(descriptor)
        // A null property is skipped unless h on the output returns true; for example, holidays =
        // null, absences = [item], subheader = null writes only index 1 in that case.
        if (_out.h(descriptor) || value.holidays != null) _out.w(
            descriptor, 0, ListSerializer(AbsenceItemResponseSerializer), value.holidays
        )
        if (_out.h(descriptor) || value.absences != null) _out.w(
            descriptor, 1, ListSerializer(AbsenceItemResponseSerializer), value.absences
        )
        if (_out.h(descriptor) || value.subheader != null) _out.w(
            descriptor, 2, p1, value.subheader
        )
        _out.a(descriptor)
    }

    /**
     * Entries follow index order, and each is passed through l1_2.F.
     */
    override fun c(): Array<fn.a_2<*>> = arrayOf(
        l1_2.F(ListSerializer(AbsenceItemResponseSerializer)),
        l1_2.F(ListSerializer(AbsenceItemResponseSerializer)),
        l1_2.F(p1),
    )

    override fun d(decoder: `in`.c_2): AbsenceCalendarResponse {
        var `holidays$Z` = null as List<AbsenceItemResponse>?
        var `absences$Z` = null as List<AbsenceItemResponse>?
        var `subheader$Z` = null as String?

        var _input = decoder.b(descriptor)
        var flag = true
        while (flag) {
            when (val idx = _input.r(descriptor)) {
                // -1: no more elements to read
                -1 -> flag = false
                // Each read passes the value held so far as the last argument, and the field is
                // reassigned to whatever w returns, so a repeated index replaces the earlier
                // result.
                0 -> `holidays$Z` =
                    _input.w(descriptor, idx, ListSerializer(AbsenceItemResponseSerializer), `holidays$Z`)
                1 -> `absences$Z` =
                    _input.w(descriptor, idx, ListSerializer(AbsenceItemResponseSerializer), `absences$Z`)
                2 -> `subheader$Z` = _input.w(descriptor, idx, p1, `subheader$Z`)
                else -> throw fn.n_2(idx)
            }
        }
        _input.a(descriptor)
        // Elements never read stay null, which matches the constructor defaults.
        return AbsenceCalendarResponse(
            holidays = `holidays$Z`,
            absences = `absences$Z`,
            subheader = `subheader$Z`
        )
    }

    override fun e(): hn.g_2 = descriptor
}
