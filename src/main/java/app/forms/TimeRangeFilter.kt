/*
 * Holds an optional selected time for one form filter and writes it into a form request. The
 * selection lives in a MutableStateFlow that is exposed read-only as state and is also wrapped by
 * content. onValueChange replaces the selection, and configure appends it as HH:mm under filterId
 * only when a time is set.
 */
package app.forms

import app.api.TaggedHolder
import app.util.CommonUtils
import kotlinx.coroutines.CoroutineScope
import io.ktor.client.request.forms.FormBuilder
import unnamed.ServiceLocator
import kotlinx.datetime.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TimeRangeFilter(
    private val filterId: String,
    app: ServiceLocator,
    override val scope: CoroutineScope,
    val label: String,
    val description: String,
    selectedTime: LocalTime?,
    private val startTime: LocalTime,
    private val endTime: LocalTime
) : BaseFormAttribute() {

    private val stateFlow: MutableStateFlow<LocalTime?> = MutableStateFlow(selectedTime)
    val state: StateFlow<LocalTime?> = stateFlow.asStateFlow()

    /** Sets the time. */
    fun onValueChange(time: LocalTime) {
        stateFlow.value = time
    }
    /**
     * Declared after state, because property initialisers run in declaration order; placing it
     * above would hand TaggedHolder a null state.
     */
    private val flow: TaggedHolder = TaggedHolder(state) { state.value }

    override val isEnabled: Boolean
        get() {
            // False whenever no time has been selected.
            return stateFlow.value?.let { value ->
                value.compareTo(startTime) <= 0 && value.compareTo(endTime) >= 0
            } ?: false
        }

    override fun configure(formBuilder: FormBuilder) {
        // With no selection nothing is appended, so the request carries no field for this filter.
        stateFlow.value?.let { time ->
            // Formatted as HH:mm
            val localTime = time
            val formatted = CommonUtils.padTwoDigits(localTime.hour) + ":" +
                CommonUtils.padTwoDigits(localTime.minute)
            formBuilder.append(filterId, formatted)
        }
    }

    override val content: TaggedHolder get() = flow

    override val id: String get() = filterId

    override val hint: String get() = label
}
