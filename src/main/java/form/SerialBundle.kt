package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How an attribute's title and value are sized against each other. */
@Serializable
@SerialName("definitions.api.form.FormEntityStringValueType")
enum class SerialBundle {
    @SerialName("smallTitleLargeValue") SmallTitleLargeValue,
    @SerialName("largeTitleSmallValue") LargeTitleSmallValue,
}
