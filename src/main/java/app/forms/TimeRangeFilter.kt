package app.forms

import app.api.TaggedHolder
import app.util.CommonUtils
import messaging.scope.ViewModelScope
import multipart.FormBuilder
import unnamed.ServiceLocator
import vm.TimeValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TimeRangeFilter(
    private val filterId: String,
    app: ServiceLocator,
    override val scope: ViewModelScope,
    private val label: String,
    private val description: String,
    selectedTime: TimeValue?,
    private val startTime: TimeValue,
    private val endTime: TimeValue
) : BaseFormAttribute() {

    private val stateFlow: MutableStateFlow<TimeValue?> = MutableStateFlow(selectedTime)
    private val state: StateFlow<TimeValue?> = stateFlow.asStateFlow()
    /**
     * Consumers get the read-only view, so only this class can change the selection.
     */
    private val flow: TaggedHolder = TaggedHolder(state, DispatchingSupplier(this, 0))

    override val isEnabled: Boolean
        get() {
            // With no time selected the filter is never enabled.
            return stateFlow.value?.let { value ->
                value.compareTo(startTime) <= 0 && value.compareTo(endTime) >= 0
            } ?: false
        }

    override fun configure(formBuilder: FormBuilder) {
        // When no time is selected, no field is added and the form omits this filter.
        stateFlow.value?.let { time ->
            // Formatted as HH:mm
            val localTime = time.localTime
            val formatted = CommonUtils.padTwoDigits(localTime.hour) + ":" +
                CommonUtils.padTwoDigits(localTime.minute)
            formBuilder.addField(filterId, formatted)
        }
    }

    override fun getContent(): TaggedHolder = flow

    override fun getId(): String = filterId

    override fun getHint(): String = label
}
