package app.forms

import actions.PlainFieldAction
import app.api.TaggedHolder
import multipart.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import messaging.scope.ViewModelScope
import unnamed.ServiceLocator

class NumberRangeField(
    private val fieldId: String,
    app: ServiceLocator,
    private val scope: ViewModelScope,
    private val label: String?,
    initialValue: Int,
    private val maxValue: Int,
    private val minValue: Int
) : BaseFormAttribute(){


    private val valueFlow = MutableStateFlow(initialValue)
    /**
     * Read-only view given to the content holder, so only this field writes the value.
     */
    private val valueState = valueFlow.asStateFlow()

    private val action = TaggedHolder(
        valueState,
        PlainFieldAction(this, 25)
    )

    override fun configure(formBuilder: FormBuilder) {
        // The current value is appended whether or not it lies within the allowed range.
        val value: Number = (valueFlow.value)

        formBuilder.append(fieldId, value)
    }

    override fun getContent(): TaggedHolder? {
        return action
    }

    override fun getId(): String   = fieldId

    override fun getHint(): String? {
        return label
    }

    override fun getScope(): ViewModelScope {
        return scope
    }

    /**
     * Inclusive bounds: with min 1 and max 10, both 1 and 10 pass and 0 fails. If minValue exceeds
     * maxValue, this is always false.
     */
    override val isEnabled: Boolean
        get() = (valueFlow.value in (minValue..maxValue))
}
