/*
 * Holds an index and three untyped slots and, when invoked, runs the branch chosen by
 * callbackType. Branches 0 and 1 build parser error strings, branches 2 and 3 forward their slots
 * to dropdown-menu helpers, and any other type handles a tap on a form filter option. The
 * secondary constructors fix callbackType at 3 or 4 and put their arguments into data, state and
 * extra in the order the matching branch casts them.
 */
package app.parse

import androidx.compose.material.ExposedDropdownMenu_androidKt
import androidx.compose.material.WindowBoundsCalculator
import androidx.compose.material3.ExposedDropdownMenuKt
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.node.Ref
import app.chat.ChatUpdateCoroutine
import app.forms.serialization.FormFilterModel
import app.forms.serialization.FormKeyedFilters
import kotlin.jvm.internal.Ref.IntRef
import viewmodels.base.BaseViewModel
import viewmodels.forms.FormSearchableViewModel

// Several lambda bodies merged into one class; callbackType selects the body to run.
class LambdaAction(val index: Int, val callbackType: Int, val data: Any?, val state: Any?, val extra: Any?) : () -> Any? {
    constructor(windowBoundsCalculator: androidx.compose.material3.WindowBoundsCalculator, index: Int, state: MutableState<*>, intState: MutableIntState) : this(index, 3, windowBoundsCalculator, state, intState)
    constructor(focusManager: FocusManager, option: FormFilterModel, formViewModel: FormSearchableViewModel, index: Int) : this(index, 4, focusManager, option, formViewModel)

    override fun invoke(): Any? {
        val localState = state as? Any
        when (callbackType) {
            0 -> {
                val iterator = index
                val failure = data as String
                val alternatives = localState as ParserAlternatives
                val operationType = extra as ErrorMessage
                // The index chooses which alternative's label goes into the message, so index 1
                // names the second entry of items, and an index outside items throws.
                return "Can not interpret the string '" + failure + "' as " + (alternatives.items.get(iterator) as ParserBase).label + ": " + operationType.message()
            }

            1 -> {
                val context = index
                val continuationCase2 = localState as CharSequence
                val continuationCase3 = data as ContinuationCase3
                // The quoted text runs from index up to the IntRef's current element. For input
                // "abc" with index 1 and element 3 this gives "bc", and an end before the start
                // throws.
                return "Expected " + continuationCase3.expected + " but got " + continuationCase2.subSequence(
                    startIndex = context,
                    endIndex = (extra as IntRef).element
                ).toString()
            }

            2 -> {
                val windowBoundsCalculator = data as WindowBoundsCalculator
                val rowHeightPx = localState as Ref<*>
                val localDensity = extra as MutableIntState
                return ExposedDropdownMenu_androidKt.h(
                    windowBoundsCalculator,
                    rowHeightPx,
                    index,
                    localDensity
                )
            }

            3 -> {
                return ExposedDropdownMenuKt.d(
                    data as androidx.compose.material3.WindowBoundsCalculator,
                    index,
                    localState as MutableState<*>,
                    extra as MutableIntState
                )
            }

            else -> {
                val focusManager = data as FocusManager
                val option = localState as FormFilterModel
                val vm = extra as FormSearchableViewModel
                // Passing true forces focus to clear even when the focused node would refuse, and
                // this happens before any selection change.
                focusManager.clearFocus(true)
                // A switch option just flips its own selected flag. Other options look up the
                // filter at index in the current state and launch an update only when one exists.
                if (option.isSwitch) {
                    vm.setOptionSelected(index, !option.isSelected)
                } else {
                    // getOrNull turns an index outside the filter list into a no-op, but the cast
                    // throws if the state is not FormKeyedFilters.
                    val selectedFilter = (vm.stateFlow.value as FormKeyedFilters).filters.getOrNull(index) as FormFilterModel?
                    if (selectedFilter != null) {
                        BaseViewModel.launchIo(vm, ChatUpdateCoroutine(index, null, vm, selectedFilter))
                    }
                }
                return Unit
            }
        }
    }
}
