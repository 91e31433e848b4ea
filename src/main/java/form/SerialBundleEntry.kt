package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Size of the user view in an attribute; each constant is one step larger than its avatar. */
@Serializable
@SerialName("definitions.api.form.FormEntityUserViewSize")
enum class SerialBundleEntry {
    @SerialName("default") Large,
    @SerialName("small") Default,
    @SerialName("extraSmall") Small,
}
