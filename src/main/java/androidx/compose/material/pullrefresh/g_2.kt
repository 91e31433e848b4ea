/*
 * Bundles four no-argument actions behind caseIndex, storing up to three objects and a Boolean.
 * The first constructor always builds case 0, the second always builds case 1, and the third takes
 * caseIndex explicitly. invoke casts the stored objects to the types its case expects and forwards
 * them to a helper. In the last case it instead sets a roll-picker state and notifies callbacks.
 */
package androidx.compose.material.pullrefresh

import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.material3.NavigationItemKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import calendar.CalendarComposables
import dj.c0_2
import functions.NodeFactory
import functions.ValueCallback2
import kotlin.jvm.internal.e0_2

/** Merged lambda bodies; [caseIndex] picks the one to run. */
class g_2 : NodeFactory {

    /**
     * Values above 2 select the roll-picker toggle.
     */
    @JvmField
    val caseIndex: Int

    @JvmField
    val candidate: Any?

    @JvmField
    val isValid: Boolean

    /**
     * What this holds depends on the constructor: an e0_2, a String, or whatever the third
     * constructor passes.
     */
    @JvmField
    val pinned: Any?

    @JvmField
    val start: Any?

    constructor(candidate: PullRefreshState?, isValid: Boolean, pinned: e0_2?, start: e0_2?) {
        caseIndex = 0
        this.candidate = candidate
        this.isValid = isValid
        this.pinned = pinned
        this.start = start
    }

    /**
     * The fields do not follow the parameter names: value is stored in pinned, and the callback
     * named pinned is stored in start.
     */
    constructor(candidate: MutableState<*>?, value: String?, pinned: ValueCallback2?, isValid: Boolean) {
        caseIndex = 1
        this.candidate = candidate
        this.pinned = value
        this.start = pinned
        this.isValid = isValid
    }

    constructor(isValid: Boolean, candidate: Any?, pinned: Any?, start: State<*>?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.isValid = isValid
        this.candidate = candidate
        this.pinned = pinned
        this.start = start
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> PullRefreshStateKt.a(candidate as PullRefreshState, isValid, pinned as e0_2, start as e0_2)
            1 -> `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.i(candidate as MutableState<*>,
                pinned as String, start as ValueCallback2, isValid)
            2 -> NavigationItemKt.p(isValid, candidate as TextStyle, pinned as TextStyle, start as State<*>)
            else -> {
                val onSwitchRollPicker = candidate as ValueCallback2
                val onEvent = pinned as ValueCallback2?
                val rollOpen = start as MutableState<Boolean>
                // The state is set to the inverse of isValid, not flipped from its current value,
                // so repeated calls write the same value.
                rollOpen.value = !isValid
                // The picker callback receives CalendarComposables.isRollOpen of the state just
                // written.
                onSwitchRollPicker.invoke(CalendarComposables.isRollOpen(rollOpen))
                // onEvent is optional; when it is null, only the picker callback runs.
                onEvent?.invoke("to_picker")
                c0_2.a
            }
        }
    }
}
