package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How the message shown after a form is sent looks (definitions.api.form.FormAfterSubmitStyle). */
@Serializable
@SerialName("definitions.api.form.FormAfterSubmitStyle")
enum class SubmitStyle {
    @SerialName("success") Success,
    @SerialName("warning") Warning,
    @SerialName("info") Info,
    @SerialName("error") Error,
}
