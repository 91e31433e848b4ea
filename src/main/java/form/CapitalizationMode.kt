package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The capitalization of a form's text input (definitions.api.form.FormTextInputKeyboardCapitalization). */
@Serializable
@SerialName("definitions.api.form.FormTextInputKeyboardCapitalization")
enum class CapitalizationMode {
    @SerialName("characters") CHARACTERS,
}
