/*
 * Writes and reads AbsenceItemResponse as four indexed elements: id, userAbsences, login and
 * error. Only id is treated differently from the others. It is declared with false in the
 * descriptor, written with no null check through g, listed as p1 without l1_2.F in c, and read
 * through v. The decoder records in a bit mask which indices arrived, so it can check afterward
 * that id was present. Each userAbsences entry goes through UserAbsenceResponseSerializer.
 */
package definitions.api.directory

import androidx.datastore.preferences.protobuf.l1_2
import jn.d1_2
import jn.p1
import kotlinx.serialization.builtins.ListSerializer

object AbsenceItemResponseSerializer : jn.c0_2<AbsenceItemResponse> {
    private val descriptor: hn.g_2 = d1_2(
        "definitions.api.directory.AbsenceItemResponse", AbsenceItemResponseSerializer, 4
    ).apply {
        b("id", false)
        b("userAbsences", true)
        b("login", true)
        b("error", true)
    }

    override fun a(encoder: `in`.d_2, value: AbsenceItemResponse) {
        val _out = encoder.b(descriptor)
        // id is a non-null property, as the constructor call in d shows, so it is written with no
        // null check.
        _out.g(descriptor, 0, value.id)
        if (_out.h(descriptor) || value.userAbsences != null) _out.w(
            descriptor, 1, ListSerializer(UserAbsenceResponseSerializer), value.userAbsences
        )
        if (_out.h(descriptor) || value.login != null) _out.w(
            descriptor, 2, p1, value.login
        )
        if (_out.h(descriptor) || value.error != null) _out.w(
            descriptor, 3, p1, value.error
        )
        _out.a(descriptor)
    }

    override fun c(): Array<fn.a_2<*>> = arrayOf(
        p1,
        l1_2.F(ListSerializer(UserAbsenceResponseSerializer)),
        l1_2.F(p1),
        l1_2.F(p1),
    )

    override fun d(decoder: `in`.c_2): AbsenceItemResponse {
        var `id$Z` = null as String?
        var `userAbsences$Z` = null as List<UserAbsenceResponse>?
        var `login$Z` = null as String?
        var `error$Z` = null as String?

        var _input = decoder.b(descriptor)
        var flag = true
        // Bit i is set when element i is read; only bit 0 is tested after the loop.
        var bitMask0 = 0

        while (flag) {
            when (val idx = _input.r(descriptor)) {
                // -1: no more elements to read
                -1 -> flag = false
                0 -> {
                    `id$Z` = _input.v(descriptor, idx)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    `userAbsences$Z` =
                        _input.w(descriptor, idx, ListSerializer(UserAbsenceResponseSerializer), `userAbsences$Z`)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    `login$Z` = _input.w(descriptor, idx, p1, `login$Z`)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    `error$Z` = _input.w(descriptor, idx, p1, `error$Z`)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                else -> throw fn.n_2(idx)
            }
        }
        _input.a(descriptor)
        // "id" is the only required element
        if (1 != (bitMask0 and 1)) {
            jn.b1_2.k(bitMask0, 1, descriptor)
        }
        return AbsenceItemResponse(
            id = `id$Z`!!,
            userAbsences = `userAbsences$Z`,
            login = `login$Z`,
            error = `error$Z`
        )
    }

    override fun e(): hn.g_2 = descriptor
}
