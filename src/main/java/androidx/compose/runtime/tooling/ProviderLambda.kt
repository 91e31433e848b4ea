/*
 * Packs many no-argument providers into one class where the pattern number picks what invoke
 * returns: values from Compose, lifecycle and view model helpers, fixed constants, serializer and
 * descriptor objects built for named serial types, or a reflected SQLiteDatabase method. The class
 * keeps no state but pattern, so nothing is cached between calls, and every pattern above 28 or
 * below 0 falls to the reflection branch.
 */
package androidx.compose.runtime.tooling

import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.text.SpanStyleKt
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import api.DetailSerializer
import api.EntrySerializer
import api.SummarySerializer
import handlers.Attributes
import ims.DeviceSerializer
import ims.ImsRackDirection
import ims.RackSerializer
import ims.SlotSerializer
import java.lang.reflect.Method
import jn.b1_2
import jn.d_2
import jn.k0_2
import jn.p1
import jn.q0_2
import app.tasks2.ThemeKt
import viewmodels.approvals.ApprovalsBottomSheetViewModel

// Returns the value selected by pattern.
class ProviderLambda(val pattern: Int) : () -> Any? {

    /**
     * The source argument is ignored and pattern is fixed at 9, so an instance built this way
     * returns Unit.
     */
    constructor(source: androidx.room.p_2) : this(9)

    override fun invoke(): Any? {
        return when (pattern) {
            0 -> CompositionErrorContextKt.a()
            1 -> InspectionTablesKt.a()
            2 -> SpanStyleKt.a()
            3 -> ComposeViewAdapter.e()
            4 -> ComposeViewAdapter.f()
            5 -> ComposeViewAdapter.a()
            6 -> ViewModelLazy.a()
            7 -> LocalLifecycleOwnerKt.a()
            8 -> LocalViewModelStoreOwner.a()
            9 -> Unit
            10 -> true
            11 -> {
                val property = ThemeKt.properties[0]
                // Pattern 11 never returns a value: it always throws IllegalStateException naming
                // the first entry of ThemeKt.properties.
                throw IllegalStateException("Property " + property.name + " should be initialized before get.")
            }
            12 -> d_2(EntrySerializer, 0)
            13 -> d_2(DetailSerializer, 0)
            14 -> d_2(p1.a, 0)
            15 -> d_2(RackSerializer, 0)
            // Patterns 15 and 16 give the same result.
            16 -> d_2(RackSerializer, 0)
            17 -> ImsRackDirection.serializer()
            18 -> d_2(SlotSerializer, 0)
            19 -> d_2(DeviceSerializer, 0)
            20 -> d_2(SummarySerializer, 0)
            // The serial names below and above pair with ImsRackDirection.values() by position,
            // each with no annotations.
            21 -> b1_2.e(
                "definitions.api.ims.ImsRackDirection",
                ImsRackDirection.values(),
                arrayOf("below", "above"),
                arrayOf<Array<Annotation>?>(null, null)
            )
            22 -> Attributes()
            // The class array and the serializer array each list two entries in matching order, as
            // the three-entry arrays do for pattern 24.
            23 -> fn.g_2(
                "kotlinx.datetime.DateTimeUnit.DateBased",
                vm.h_2::class,
                arrayOf(vm.j_2::class, vm.l::class),
                arrayOf(bn.g_2.a, bn.k_2.a)
            )
            24 -> fn.g_2(
                "kotlinx.datetime.DateTimeUnit",
                vm.o_2::class,
                arrayOf(vm.j_2::class, vm.l::class, vm.n_2::class),
                arrayOf(bn.g_2.a, bn.k_2.a, bn.l.a)
            )
            25 -> {
                val typeParameters = emptyArray<hn.g_2>()
                // The name is a non-blank literal, so this check never throws; the same holds in
                // patterns 26 and 27.
                if ("kotlinx.datetime.DayBased".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val builder = hn.a_2("kotlinx.datetime.DayBased")
                // Each of these three descriptors gets a single named element: days, months or
                // nanoseconds.
                builder.a("days", k0_2.b)
                hn.h_2("kotlinx.datetime.DayBased", hn.k_2.b, builder.c.size, typeParameters.toList(), builder)
            }
            26 -> {
                val typeParameters = emptyArray<hn.g_2>()
                if ("kotlinx.datetime.MonthBased".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val builder = hn.a_2("kotlinx.datetime.MonthBased")
                builder.a("months", k0_2.b)
                hn.h_2("kotlinx.datetime.MonthBased", hn.k_2.b, builder.c.size, typeParameters.toList(), builder)
            }
            27 -> {
                val typeParameters = emptyArray<hn.g_2>()
                if ("kotlinx.datetime.TimeBased".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                val builder = hn.a_2("kotlinx.datetime.TimeBased")
                builder.a("nanoseconds", q0_2.b)
                hn.h_2("kotlinx.datetime.TimeBased", hn.k_2.b, builder.c.size, typeParameters.toList(), builder)
            }
            28 -> {
                // The flag value is read and discarded, and invoke returns Unit.
                val stabilityFlag = ApprovalsBottomSheetViewModel.STABILITY_FLAG
                Unit
            }
            else -> {
                // Looks up SQLiteDatabase's declared getThreadSession method and makes it
                // accessible; any Throwable during lookup, such as a missing method or denied
                // access, leaves null as the result, so callers must handle null. The lookup runs
                // again on every call.
                var method: Method? = null
                try {
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                    // the method stays null when it cannot be looked up
                }
                method
            }
        }
    }
}
