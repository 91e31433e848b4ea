/*
 * Keeps a radio-style choice in state flows. onValueChange replaces the selection, and configure
 * appends the chosen option's id under this item's id.
 */
package app.forms

import app.api.TaggedHolder
import unnamed.ServiceLocator
import app.files.model.BottomSheetOption
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.CoroutineScope
import io.ktor.client.request.forms.FormBuilder

class FormRadioItem(
    override val id: String,
    app: ServiceLocator,
    viewModelScope: CoroutineScope,
    title: String,
    selectedOption: BottomSheetOption?,
    options: ArrayList<BottomSheetOption>,
    loadOnInit: Boolean,
    val loader: suspend () -> Unit
) : TabItem() {
    override val scope: CoroutineScope = viewModelScope

    override val hint: String = title

    val itemsFlow = MutableStateFlow(options)
    /**
     * With no selectedOption, the first option is taken, and an empty options list then throws
     * NoSuchElementException.
     */
    val selectedFlow = MutableStateFlow(selectedOption ?: options.first())

    val items = itemsFlow.asStateFlow()
    val selected = selectedFlow.asStateFlow()

    private val state = TaggedHolder(tag = selected, onInvalidate = { selected.value })

    // Reload whenever the selection changes after the initial value
    init {
        if(loadOnInit){
            startLoading {
                // collectLatest cancels an unfinished loader call when a newer selection arrives.
                // Setting an equal option emits nothing, so it starts no load.
                selectedFlow.drop(1).collectLatest {
                    loader.invoke()
                }
            }
        }
    }
    override val content: TaggedHolder get() = state

    override val isEnabled: Boolean
        get() = true

    /** Selects [option]. */
    fun onValueChange(option: Any) {
        selectedFlow.value = option as BottomSheetOption
    }

    override fun configure(builder: FormBuilder) {
        // Nothing is appended while the selected option's id is null.
        selected.value.id?.let{ builder.append(id, it)}
    }

}
