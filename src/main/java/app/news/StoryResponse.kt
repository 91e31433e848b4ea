/*
 * Models a story decoded by kotlinx.serialization, requiring id, title and imageUrl.
 */
package app.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing tapUrl, isRead or overlayTheme decode to null.
 */
@Serializable
@SerialName("definitions.api.content.StoryResponse")
data class StoryResponse(
    val id: String,
    val title: String,
    val imageUrl: String,
    val tapUrl: String? = null,
    val isRead: Boolean? = null,
    val overlayTheme: OverlayTheme? = null
)
