/*
 * A form entry for one whole number, held in a state flow that the UI reads and onValueChange
 * overwrites with no bounds check. Its content holder emits on each change and returns the current
 * value. configure always appends that value under the field id.
 */
package app.forms

import app.api.TaggedHolder
import io.ktor.client.request.forms.FormBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceLocator

class NumberRangeField(
    private val fieldId: String,
    app: ServiceLocator,
    override val scope: CoroutineScope,
    val label: String?,
    initialValue: Int,
    val maxValue: Int,
    val minValue: Int
) : BaseFormAttribute(){


    private val valueFlow = MutableStateFlow(initialValue)
    val valueState = valueFlow.asStateFlow()

    /** Sets the count. */
    fun onValueChange(value: Int) {
        valueFlow.value = value
    }

    private val action = TaggedHolder(
        valueState,
        { valueFlow.value }
    )

    override fun configure(formBuilder: FormBuilder) {
        val value: Number = (valueFlow.value)

        formBuilder.append(fieldId, value)
    }

    override val content: TaggedHolder? get() = action

    override val id: String get() = fieldId

    override val hint: String? get() = label

    /**
     * Out-of-range values are kept but disable the field. Bounds are inclusive: with min 1 and max
     * 10, both 1 and 10 pass, while 0 and 11 fail.
     */
    override val isEnabled: Boolean
        get() = (valueFlow.value in (minValue..maxValue))
}
