/*
 * Packs six one-argument callbacks behind caseIndex, each combining a captured target, the enabled
 * flag and the single argument. Cases 0 and 1 forward to helpers. Case 2 calls a Boolean callback
 * with true on focus. Cases 3 and 4 push enabled into a registration or holder and then hand it to
 * LifecycleStopEffect. The last case builds a date label string.
 */
package androidx.compose.material.pullrefresh

import androidx.compose.material3.SliderKt
import androidx.compose.material3.SliderState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import backpress.BackCallback
import compose.BroadcastRegistration
import compose.LifecycleStopEffect
import compose.ProgressChannelHolder
import conversion.CoroutineContextHolder
import dates.DateFormatter
import dispatch.CallbackDispatcher
import dispatch.CallbackHolder
import dj.c0_2
import format.DateFormatting
import functions.ValueCallback2
import unnamed.ServiceLocator
import time.BirthDate
import time.SystemTime
import app.util3.AppUtils

/** Merged lambda bodies; [caseIndex] picks the one to run. */
class e_2 : ValueCallback2 {

    /**
     * Any value above 4 selects the date-label body.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Cast per case; a type that does not match caseIndex throws ClassCastException.
     */
    @JvmField
    val target: Any?

    @JvmField
    val enabled: Boolean

    constructor(target: Any?, enabled: Boolean, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.target = target
        this.enabled = enabled
    }

    /**
     * Same fields as the other constructor, in a different parameter order.
     */
    constructor(enabled: Boolean, target: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.enabled = enabled
        this.target = target
    }

    /**
     * The argument type depends on the case: GraphicsLayerScope, SemanticsPropertyReceiver,
     * FocusState, LifecycleStartStopEffectScope or ServiceLocator.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> PullRefreshIndicatorTransformKt.a(target as PullRefreshState, enabled, p1 as GraphicsLayerScope)
            1 -> SliderKt.b(enabled, target as SliderState, p1 as SemanticsPropertyReceiver)
            2 -> {
                val callback = target as ValueCallback2
                val state = p1 as FocusState
                // When disabled, or when focus is lost, nothing is called, so the callback only
                // ever receives true.
                if (enabled && state.isFocused) {
                    callback.invoke(true)
                }
                c0_2.a
            }
            3 -> {
                // The callback and the dispatcher are both updated with enabled before the
                // registration is handed to the stop effect.
                val registration: CallbackHolder = target as BroadcastRegistration
                val scope = p1 as LifecycleStartStopEffectScope
                (registration.callback as BackCallback).setEnabled(enabled)
                (registration.dispatcher as CallbackDispatcher).updateEnabled(enabled)
                LifecycleStopEffect(scope, registration, 0)
            }
            4 -> {
                val holder = target as ProgressChannelHolder
                val scope = p1 as LifecycleStartStopEffectScope
                holder.onEnabledChanged(enabled)
                LifecycleStopEffect(scope, holder, 1)
            }
            else -> {
                val item = target as BirthDate
                val loc = p1 as ServiceLocator
                loc.date()
                // Reading the field initializes its holder.
                DateFormatting.shared
                // The stored date and the current time both go through toDateTime, so their year
                // fields can be compared below.
                val dateTime = CoroutineContextHolder.toDateTime(item, AppUtils.getInstance())
                loc.date()
                val now = SystemTime.instance.now()
                loc.date()
                val nowDate = CoroutineContextHolder.toDateTime(now, AppUtils.getInstance())
                val builder = StringBuilder().append(DateFormatter.formatRussianDate(dateTime))
                val year = nowDate.value.year
                val local = dateTime.value
                // The year is appended only when it differs from the current year, and the suffix
                // word only when enabled. For example, a same-year date with enabled false gives
                // the formatted date, a space and the clock time.
                builder.append(if (year != local.year) " " + local.year else "").append(if (enabled) " в" else "")
                    .append(' ').append(DateFormatter.formatClock(dateTime)).toString()
            }
        }
    }
}
