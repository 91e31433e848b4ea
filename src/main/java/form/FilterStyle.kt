package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a form filter's values are shown (definitions.api.form.FormFilterStyleType). */
@Serializable
@SerialName("definitions.api.form.FormFilterStyleType")
enum class FilterStyle {
    @SerialName("chips") Chips,
    @SerialName("list") List,
}
