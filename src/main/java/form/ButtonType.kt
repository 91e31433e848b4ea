package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a form's button does (definitions.api.form.FormButtonType). */
@Serializable
@SerialName("definitions.api.form.FormButtonType")
enum class ButtonType {
    @SerialName("submit") Submit,
}
