package app.serial2

import kotlinx.serialization.Serializable

/**
 * One badge of an incident summary: its text and, where the server gives one, the colour name it
 * is drawn with.
 */
@Serializable
data class FirefightingProductMetaResponse(
    val title: String? = null,
    val color: String? = null,
)
