package app.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The colour of a story's overlay, dark or light.
 */
@Serializable
@SerialName("definitions.api.content.StoryOverlayTheme")
enum class OverlayTheme {
    @SerialName("dark")
    Dark,

    @SerialName("light")
    Light
}
