package form

import kotlinx.serialization.Serializable

/**
 * Every kind of item defaults to null. Any combination decodes, including none or several at once.
 */
@Serializable
/**
 * Item of a form.
 */
data class FormItem(
    /**
     * Input
     */
    val input: FormInput? = null,
    /**
     * Dropdown
     */
    val dropdown: FormDropdown? = null,
    /**
     * Radio item
     */
    val radio: FormRadio? = null,
    /**
     * Button
     */
    val button: FormButton? = null,
    /**
     * Label
     */
    val label: FormLabel? = null,
    /**
     * Web view
     */
    val webView: FormWebView? = null,
    /**
     * Multiple files
     */
    val files: FormFiles? = null,
    /**
     * Divider line
     */
    val divider: FormDivider? = null,
    /**
     * Counter
     */
    val counter: FormCounter? = null,
    /**
     * Date picker
     */
    val datePicker: FormDatePicker? = null,
    /**
     * Time picker
     */
    val timePicker: FormTimePicker? = null
)
