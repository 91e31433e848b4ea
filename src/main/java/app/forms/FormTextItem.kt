package app.forms

import app.files.model.BottomSheetOption
import app.descriptors.ReceiverDispatchFunction
import app.api.TaggedHolder
import multipart.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import messaging.scope.ViewModelScope

/**
 * A form item holding a single selected option, optionally reloaded through [loader].
 */
class FormTextItem(
    id: String,
    app: ServiceLocator,
    viewModelScope: ViewModelScope,
    label: String,
    required: Boolean,
    value: BottomSheetOption?,
    toggleValues: List<Any>?,
    fieldId: Boolean,
    fieldName: String?,
    isToggle: Boolean,
    loader: ReceiverDispatchFunction?
) : BaseFormAttribute() {

    override val id: String = id
    override val scope: ViewModelScope = viewModelScope
    override val label: String = label
    /**
     * Set from the required argument. It gates both isEnabled and the reload collector.
     */
    val fieldId: Boolean = required
    val toggleValues: List<Any>? = toggleValues
    val fieldName: String? = fieldName
    val isToggle: Boolean = isToggle
    val loader: ReceiverDispatchFunction? = loader

    val valueFlow: MutableStateFlow<BottomSheetOption?> = MutableStateFlow(value)
    val onChange: StateFlow<BottomSheetOption?> = valueFlow.asStateFlow()

    /**
     * A required item stays disabled until an option is selected.
     */
    override val isEnabled: Boolean
        get() = !fieldId || onChange.value != null

    override val content = TaggedHolder(onChange, SearchValueLambda(this, 0))

    override fun configure(builder: FormBuilder) {
        // With no selection, or a selection without a value, no field is added.
        val selected = onChange.value?.value ?: return
        builder.addField(id, selected)
    }

    init {
        // Runs the loader again on every value change after the initial one
        if (fieldId) {
            launch(DraftCollectorContinuation(1, this))
        }
    }
}
