package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The keyboard of a form's text input (definitions.api.form.FormTextInputKeyboardType). */
@Serializable
@SerialName("definitions.api.form.FormTextInputKeyboardType")
enum class FormAlignment {
    @SerialName("text") TEXT,
}
