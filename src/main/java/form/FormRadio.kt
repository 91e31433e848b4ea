/*
 * Serializable radio group holding an id, a title, a list of options and an optional
 * update-on-change flag.
 */
package form

import kotlinx.serialization.Serializable

@Serializable
data class FormRadio(
    val id: String,
    val title: String,
    val options: List<FormOption>,
    val updateOnChange: Boolean? = null,
)
