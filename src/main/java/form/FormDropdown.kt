package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Used to select a value from a list of options
 */
@Serializable
@SerialName("definitions.api.form.FormDropdown")
public data class FormDropdown(
    val id: String,
    val title: String,
    val required: Boolean,

    /**
     * Url to fetch the options dynamically
     */
    val fetchUrl: String? = null,

    /**
     * An option that is selected by default or preselected
     */
    val defaultOption: FormOption? = null,

    val options: List<FormOption>? = null,
    val searchable: Boolean? = null,
    val updateOnChange: Boolean? = null
)
