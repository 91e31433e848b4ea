package form

import kotlinx.serialization.Serializable

/**
 * id, title and options have no defaults and must be present when decoding.
 */
@Serializable
internal data class FormRadio(
    val id: String,
    val title: String,
    val options: List<FormRadioOption>,
    val updateOnChange: Boolean? = null,
)
