/*
 * Mutable holder for a form screen's items, two empty screens, label, required flag and a count
 * that starts unset.
 */
package app.forms

import form.FormEmptyScreen

class FormState(
    primary: FormEmptyScreen? = null,
    secondary: FormEmptyScreen? = null,
    label: String? = null,
    items: List<Any> = emptyList(),
    isRequired: Boolean = false
) {
    @JvmField
    var items: List<Any> = items
    var primary: FormEmptyScreen? = primary
    var isRequired: Boolean = isRequired
    var label: String? = label
    var secondary: FormEmptyScreen? = secondary
    var count: Int? = null

    /**
     * Null clears items to an empty list.
     */
    fun setItems(value: List<Any>?) {
        items = value ?: emptyList()
    }
}
