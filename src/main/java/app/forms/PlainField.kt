package app.forms

import app.api.TaggedHolder
import multipart.FormBuilder
import messaging.scope.ViewModelScope
import unnamed.ServiceLocator

class PlainField(
    private val id : String,
    app: ServiceLocator,
    private val scope: ViewModelScope
): BaseFormAttribute() {
    /**
     * Contributes no value and exposes no content, so FormFieldsLoader gets no flow from it. It is
     * always enabled.
     */
    override fun configure(formBuilder: FormBuilder) {
    }

    override fun getContent(): TaggedHolder? {
        return null
    }

    private val label = ""
    override fun getHint(): String {

        return label
    }

    override fun getScope(): ViewModelScope {
        return scope
    }

    override val isEnabled: Boolean
        get() = true

    override fun getId(): String {
        return id
    }
}
