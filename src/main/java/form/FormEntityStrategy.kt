package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a lazy attribute value shows while it loads. */
@Serializable
@SerialName("definitions.api.form.FormEntityLazyAttributeValueStrategy")
enum class FormEntityStrategy {
    @SerialName("shimmer") Shimmer,
    @SerialName("silent") Silent,
}
