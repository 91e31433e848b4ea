package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where a filter chip takes its text from: its own label or its selected value (definitions.api.form.FormFilterChipLabelSource). */
@Serializable
@SerialName("definitions.api.form.FormFilterChipLabelSource")
enum class ChipLabelSource {
    @SerialName("label") Label,
    @SerialName("value") FirstSelectedValue,
}
