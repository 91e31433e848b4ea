package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How a form filter's values are chosen (definitions.api.form.FormFilterType). */
@Serializable
@SerialName("definitions.api.form.FormFilterType")
enum class FilterType {
    @SerialName("single") Single,
    @SerialName("multiple") Multiple,
    @SerialName("date") Date,
    @SerialName("sorting") Sorting,
    @SerialName("switch") Switch,
}
