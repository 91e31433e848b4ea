package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How the attributes of a group are laid out. */
@Serializable
@SerialName("definitions.api.form.FormEntityAttributeGroupLayout")
enum class SerialListEntry {
    @SerialName("default") Default,
    @SerialName("twoColumnCard") TwoColumnCard,
}
