/*
 * Runs one of three calendar dialog actions through a single zero-argument callable: cancelling
 * the month picker, applying the chosen month, or clearing a text input. Each constructor stores
 * its arguments in shared untyped fields, and invoke casts them back according to kind. A field's
 * meaning therefore depends on which constructor built the object and which kind it was given. The
 * five-argument constructor always sets kind 2, and the six-argument one takes kind from the
 * caller.
 */
package calendar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.calendar2.CalendarMonth

/**
 * A unified handler for dialog actions of the calendar.
 *
 * Kind 0 cancels the month selection, kind 1 applies it and kind 2 clears the text input.
 */
class DialogActionHandler : () -> Unit {
    /**
     * Selects the branch of invoke; any value other than 0 or 1 runs the clear branch, which
     * expects the field layout set by the five-argument constructor.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val onEvent: Function1<*, Unit>?
    private val third: Any?
    private val state: MutableState<*>

    constructor(
        onClear: () -> Unit,
        focusManager: FocusManager,
        onExpandedChange: (Boolean) -> Unit,
        onTextChange: (String) -> Unit,
        textState: MutableState<TextFieldValue>,
    ) {
        kind = 2
        first = onClear
        second = focusManager
        onEvent = onExpandedChange
        third = onTextChange
        state = textState
    }

    /**
     * Kinds 0 and 1 swap the roles of state and otherState: kind 0 reads state as the current
     * month and otherState as the picker-open flag, kind 1 the reverse, so callers must pass them
     * in the order their kind reads.
     */
    constructor(
        onEvent: ((String) -> Unit)?,
        state: MutableState<*>,
        rollHeaderYear: MutableState<Int>,
        rollHeaderMonth: MutableState<Int>,
        otherState: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.onEvent = onEvent
        this.state = state
        first = rollHeaderYear
        second = rollHeaderMonth
        third = otherState
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val currentMonth = state as MutableState<CalendarMonth>
                val rollHeaderYear = first as MutableState<Int>
                val rollHeaderMonth = second as MutableState<Int>
                val monthPickerOpen = third as MutableState<Boolean>
                rollHeaderYear.value = currentMonth.value.year
                rollHeaderMonth.value = currentMonth.value.month
                monthPickerOpen.value = !monthPickerOpen.value
                (onEvent as ((String) -> Unit)?)?.invoke("cancel")
            }

            1 -> {
                val monthPickerOpen = state as MutableState<Boolean>
                val rollHeaderYear = first as MutableState<Int>
                val rollHeaderMonth = second as MutableState<Int>
                val currentMonth = third as MutableState<CalendarMonth>
                monthPickerOpen.value = !monthPickerOpen.value
                currentMonth.value = DateUtils.createMonth(rollHeaderYear.value, rollHeaderMonth.value)
                (onEvent as ((String) -> Unit)?)?.invoke("apply_month")
            }

            else -> {
                val onClear = first as () -> Unit
                val focusManager = second as FocusManager
                val onTextChange = third as (String) -> Unit
                onClear()
                focusManager.clearFocus(true)
                // Writes an empty value with the cursor at offset 0 into the text state, then
                // reports its empty text to onTextChange and passes false to the expanded-change
                // callback.
                val value = TextFieldValue("", TextRange(0))
                (state as MutableState<TextFieldValue>).value = value
                onTextChange(value.text)
                (onEvent as (Boolean) -> Unit).invoke(false)
            }
        }
    }
}
