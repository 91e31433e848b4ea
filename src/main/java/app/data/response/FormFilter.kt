/*
 * Pairs a FormFilterModel with an untyped onUpdate callback as a SeparatorWidget.
 */
package app.data.response

import app.forms.serialization.FormFilterModel

data class FormFilter(
    val filter: FormFilterModel,
    val onUpdate: (Any?) -> Any?
) : SeparatorWidget
