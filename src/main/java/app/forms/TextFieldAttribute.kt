/*
 * Holds a text field's value in a state flow and appends it to the form builder under the field's
 * id. The field counts as enabled when it is optional or holds non-empty text. With autoFetch,
 * edits trigger onChange after a pause in typing.
 */
package app.forms

import app.api.TaggedHolder
import form.FormAlignment
import form.CapitalizationMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.CoroutineScope
import io.ktor.client.request.forms.FormBuilder
import unnamed.ServiceLocator

class TextFieldAttribute(
    override val id: String,
    app: ServiceLocator,
    private val viewModelScope: CoroutineScope,
    val label: String?,
    val required: Boolean,
    val icon: CapitalizationMode?,
    val trailingIcon: FormAlignment?,
    initialValue: String,
    val placeholder: String,
    val enabled: Boolean,
    autoFetch: Boolean,
    private val onChange: suspend () -> Unit,
) : BaseFormAttribute() {

    val value = MutableStateFlow(initialValue)

    override val hint
        get() = label

    override val content = TaggedHolder(value) {
        value.value
    }

    override fun configure(builder: FormBuilder) {
        builder.append(id, value.value)
    }

    override val scope
        get() = viewModelScope

    override val isEnabled
        get() = !required || value.value.isNotEmpty()

    init {
        if (autoFetch) {
            launch {
                // drop(1) skips the initial value the state flow replays, debounce waits 300 ms of
                // quiet, and collectLatest cancels a running onChange when newer text arrives.
                value.drop(1).debounce(300).collectLatest {
                    onChange()
                }
            }
        }
    }
}
