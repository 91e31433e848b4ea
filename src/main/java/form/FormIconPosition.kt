package form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where a tab's icon stands against its text. */
@Serializable
enum class FormIconPosition {
    @SerialName("start") Start,
    @SerialName("end") End,
    @SerialName("top") Top,
    @SerialName("bottom") Bottom,
}
