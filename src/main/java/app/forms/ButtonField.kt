/*
 * A form entry that is only a button. It appends nothing to the submitted form, has no content
 * holder and an empty hint, and is always enabled.
 */
package app.forms

import app.api.TaggedHolder
import io.ktor.client.request.forms.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceLocator

class ButtonField(
    private val fieldId: String,
    app: ServiceLocator,
    override val scope: CoroutineScope,
    val buttonText: String,
    private val handler: ((MutableStateFlow<Boolean>) -> Unit)?
) : BaseFormAttribute(){

    override fun configure(formBuilder: FormBuilder) {
    }

    override val content: TaggedHolder? get() = null

    private val label = ""

    /**
     * Starts false and is handed to the handler on each click, so the handler can show progress
     * through it; with no handler a click does nothing.
     */
    val enabledState = MutableStateFlow(false)

    /** The button's action, with the flow that shows its progress. */
    fun onClick() {
        handler?.invoke(enabledState)
    }

    override val id: String get() = fieldId

    override val hint: String get() = label


    override val isEnabled: Boolean
        get() = true


}
