/*
 * Serializable settings for one text input field in a form; id, title, placeholder and required
 * must be given, and every other property defaults to null.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
data class FormInput(
    val id: String,

    val title: String,
    val placeholder: String,
    val required: Boolean,

    val defaultValue: String? = null,

    val multiline: Boolean? = null,

    val keyboardType: FormAlignment? = null,

    val keyboardCapitalization: CapitalizationMode? = null,

    val updateOnChange: Boolean? = null
)
