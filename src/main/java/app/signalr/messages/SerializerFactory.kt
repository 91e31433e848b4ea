/*
 * Returns on each invoke an object chosen by the index fixed at construction: a serializer passed
 * to d_2, an enum serializer, or a value built from a builder and its apply steps. Indices 0 to 28
 * each have their own branch; every other value, negatives included, reaches the final else. The
 * secondary constructor always selects 9.
 */
package app.signalr.messages

import androidx.work.impl.WorkDatabase_Impl
import app.forms.serialization.FormFilterModelSerializer
import app.messaging.MessageActionSerializer
import app.messaging.MessageAttachmentContainerSerializer
import definitions.api.directory.AbsenceItemResponseSerializer
import definitions.api.directory.DepartmentResponseSerializer
import definitions.api.directory.HolidayItemResponseSerializer
import definitions.api.directory.ItemType
import definitions.api.directory.UserComplexResponseSerializer
import definitions.api.directory.UserComplexSerializer
import definitions.api.directory.UserResponseSerializer
import form.ChipLabelSource
import form.FilterStyle
import form.FilterType
import form.FormPlacement
import jn.b1_2
import jn.d_2
import jn.e0_2
import jn.p1
import kn.q_2

// Supplies a serializer or date/time format, chosen by index.
class SerializerFactory(val index: Int) : () -> Any {
    /**
     * The database argument is not read, so only index 9, and with it d6.f_2(0), can result.
     */
    constructor(database: WorkDatabase_Impl) : this(9)

    override fun invoke(): Any {
        return when (index) {
            // Some indices give equal results: 0, 2, 6 and 21 all yield d_2(p1.a, 0), as do the
            // pairs 10/12, 13/14 and 16/17.
            0 -> d_2(p1.a, 0)
            1 -> d_2(q_2.a, 0)
            2 -> d_2(p1.a, 0)
            3 -> d_2(FormFilterModelSerializer, 0)
            4 -> FilterType.serializer()
            5 -> FilterStyle.serializer()
            6 -> d_2(p1.a, 0)
            7 -> d_2(FormPlacement.serializer(), 0)
            8 -> ChipLabelSource.serializer()
            9 -> d6.f_2(0)
            10 -> d_2(HolidayItemResponseSerializer, 0)
            11 -> d_2(AbsenceItemResponseSerializer, 0)
            12 -> d_2(HolidayItemResponseSerializer, 0)
            13 -> d_2(DepartmentResponseSerializer, 0)
            14 -> d_2(DepartmentResponseSerializer, 0)
            15 -> d_2(UserResponseSerializer, 0)
            16 -> ItemType.serializer()
            17 -> ItemType.serializer()
            // The four names and the four null annotation slots are matched by position, so both
            // arrays must keep the same length and order.
            18 -> b1_2.e(
                "definitions.api.directory.UserAbsenceType",
                ItemType.values(),
                arrayOf("vacation", "trip", "maternity", "sick"),
                arrayOfNulls<Array<Annotation>>(4),
            )
            19 -> d_2(UserComplexSerializer, 0)
            20 -> d_2(UserComplexResponseSerializer, 0)
            21 -> d_2(p1.a, 0)
            22 -> e0_2(p1.a, p1.a, 1)
            23 -> d_2(MessageAttachmentContainerSerializer, 0)
            24 -> d_2(MessageActionSerializer, 0)
            // Steps inside apply run in the order written; here '-' goes between the first and
            // second steps and between the second and third.
            25 -> wm.m0_2(wm.l0_2(je.c_2(3)).apply {
                wm.y_2.i(this)
                w5.t_2.h(this, '-')
                wm.y_2.p(this)
                w5.t_2.h(this, '-')
                wm.u_2.h(this)
            }.build())
            // Runs the same three steps as index 25 but without the '-' separators.
            26 -> wm.m0_2(wm.l0_2(je.c_2(3)).apply {
                wm.y_2.i(this)
                wm.y_2.p(this)
                wm.u_2.h(this)
            }.build())
            27 -> wm.p0_2(wm.o0_2(je.c_2(3)).apply {
                // The as casts throw ClassCastException if n0_2.a or t0_2.a hold a value of
                // another type.
                d((wm.n0_2.a.value as wm.m0_2).a)
                w5.t_2.e(this, arrayOf(vf.n_2(17)), vf.n_2(18))
                c((wm.t0_2.a.value as wm.s0_2).a)
            }.build())
            28 -> wm.s0_2(wm.r0(je.c_2(3)).apply {
                wm.w_2.n(this)
                // ':' separates the two wm.w_2 steps.
                w5.t_2.h(this, ':')
                wm.w_2.o(this)
                w5.t_2.e(this, arrayOf(vf.n_2(19)), vf.n_2(20))
            }.build())
            else -> wm.s1(wm.r1(je.c_2(3)).apply {
                w5.t_2.e(this, arrayOf(vf.n_2(24)), vf.n_2(25))
            }.build())
        }
    }
}
