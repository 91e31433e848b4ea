package app.forms

import app.data.response.BottomSheetOptions
import app.files.model.BottomSheetOption
import app.api.TaggedHolder
import io.ktor.client.request.forms.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ServiceLocator
import kotlinx.coroutines.CoroutineScope

/**
 * A form item holding a single selected option, optionally reloaded through [loader].
 */
class FormTextItem(
    id: String,
    app: ServiceLocator,
    viewModelScope: CoroutineScope,
    label: String,
    required: Boolean,
    value: BottomSheetOption?,
    toggleValues: List<Any>?,
    searchable: Boolean,
    fetchUrl: String?,
    updateOnChange: Boolean,
    loader: (suspend () -> Unit)?
) : BaseFormAttribute() {

    override val id: String = id
    override val scope: CoroutineScope = viewModelScope
    val label: String = label
    override val hint: String get() = label
    /**
     * Set from the required argument. It gates isEnabled; updateOnChange gates the reload collector.
     */
    val isRequired: Boolean = required
    val toggleValues: List<Any>? = toggleValues
    val fetchUrl: String? = fetchUrl
    val updateOnChange: Boolean = updateOnChange
    val loader: (suspend () -> Unit)? = loader

    val valueFlow: MutableStateFlow<BottomSheetOption?> = MutableStateFlow(value)
    val onChange: StateFlow<BottomSheetOption?> = valueFlow.asStateFlow()

    /**
     * A required item stays disabled until an option is selected.
     */
    override val isEnabled: Boolean
        get() = !isRequired || onChange.value != null

    override val content = TaggedHolder(onChange) { onChange.value }

    override fun configure(builder: FormBuilder) {
        // With no selection, or a selection without a value, no field is added.
        val selected = onChange.value?.id ?: return
        builder.append(id, selected)
    }

    private val services = app

    /** Opens the options in a sheet, the selected one marked; a tap selects an option. */
    fun onClick() {
        val options = toggleValues.orEmpty().filterIsInstance<BottomSheetOption>().map { option ->
            option.copy(isSelected = option.id == valueFlow.value?.id, action = { valueFlow.value = option })
        }
        services.dialog.showTitledDialog(label, null, BottomSheetOptions(options), null)
    }

    init {
        // With updateOnChange, runs the loader again on every value change after the initial one
        if (updateOnChange) {
            launch { DraftCollectorContinuation(1, this@FormTextItem).run() }
        }
    }
}
