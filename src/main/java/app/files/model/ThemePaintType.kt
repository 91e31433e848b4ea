package app.files.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A theme paint is either one solid colour or a linear gradient.
 */
@Serializable
enum class ThemePaintType {
    @SerialName("solid")
    Solid,

    @SerialName("linearGradient")
    LinearGradient,
}
