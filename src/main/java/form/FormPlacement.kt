package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where in the UI a form filter is shown (definitions.api.form.FormFilterDisplayIn). */
@Serializable
@SerialName("definitions.api.form.FormFilterDisplayIn")
enum class FormPlacement {
    @SerialName("topBar") TopBar,
    @SerialName("panel") Panel,
}
