package app.files.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which way a theme gradient runs; the server names it from where it starts to where it ends.
 */
@Serializable
enum class GradientDirection {
    @SerialName("leftToRight")
    RIGHT,

    @SerialName("rightToLeft")
    LEFT,

    @SerialName("topToBottom")
    BOTTOM,

    @SerialName("bottomToTop")
    TOP,
}
