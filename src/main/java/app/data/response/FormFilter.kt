package app.data.response

import app.forms.serialization.FormFilterModel
import callbacks.ValueCallback2

/**
 * onUpdate is compared by reference, so fresh lambdas break equality.
 */
data class FormFilter(
    val filter: FormFilterModel,
    val onUpdate: ValueCallback2
) : SeparatorWidget
