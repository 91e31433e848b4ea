package app.forms

import app.api.TaggedHolder
import multipart.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import pages.ppinfo.DispatchLambda
import messaging.scope.ViewModelScope
import unnamed.ServiceLocator

class ButtonField(
    private val fieldId: String,
    app: ServiceLocator,
    private val scope: ViewModelScope,
    private val buttonText: String,
    private val handler: DispatchLambda?
) : BaseFormAttribute(){

    /**
     * Adds nothing to the submitted form, and getContent returns null, so there is no value flow
     * to observe.
     */
    override fun configure(formBuilder: FormBuilder) {
    }

    override fun getContent(): TaggedHolder? {
        return null
    }

    private val label = ""

    private val enabledState = MutableStateFlow(false)

    override fun getId(): String {
       return fieldId
    }

    override fun getHint(): String {

        return label
    }

    override fun getScope(): ViewModelScope {
        return scope
    }

    /**
     * Always enabled, whatever the value of enabledState.
     */
    override val isEnabled: Boolean
        get() = true


}
